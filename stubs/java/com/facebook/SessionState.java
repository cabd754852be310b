// Stand-in for the Facebook SDK 3.x SessionState.
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, CLOSED_LOGIN_FAILED
}
