package com.norrinia.conversation.ui.base;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: an RxAppCompatActivity, so ConversationRepositoryImpl can bind its
 * chains to the screen's lifecycle.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
}
