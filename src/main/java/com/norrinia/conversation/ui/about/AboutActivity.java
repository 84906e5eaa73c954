/*
 * Shows the about screen. An AboutPage is created and themed before setContentView inflates the
 * layout, and show is called only once that layout is in place.
 */
package com.norrinia.conversation.ui.about;

import android.os.Bundle;

import com.norrinia.conversation.common.AboutPage;
import com.norrinia.conversation.ui.base.BaseActivity;
import com.norrinia.conversationchinese.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutPage page = AboutPage.of(this).applyTheme();
        setContentView(R.layout.activity_about);
        page.show();
    }
}
