// Stand-in for Baidu Frontia's FrontiaApplication: an ordinary Application (no Frontia service here).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
