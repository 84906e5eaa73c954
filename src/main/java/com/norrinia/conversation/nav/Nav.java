package com.norrinia.conversation.nav;

/**
 * Stand-in: the app's real keys for its hidden text are not part of this code, and none is made
 * here. The shipped data is stored as plain text, which TextConverter hands on unchanged.
 */
public class Nav {

    public String k3y() {
        return "";
    }

    public String phrs() {
        return "";
    }
}
