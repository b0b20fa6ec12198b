/*
 * When Android creates this Application, it stores the application context in AppContext.context,
 * then configures and calls ba, f_2, b_2, a_2 and D in a fixed order.
 */
package com.gardera.bdixtools;

import android.app.Application;

import app.base.AppContext;

import c.c.g.a_2;
import c.c.g.b_2;
import c.c.g.f_2;
import c.e.b.a.g.a.D;
import c.f.ba;

public class ApplicationClass extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = getApplicationContext();
        ba.a_2 pushBuilder = ba.e(this);
        ba.h_2 displayOption = ba.h_2.Notification;
        ba.i().h = false;
        // The builder's i and f fields are set before its a() call.
        pushBuilder.i = displayOption;
        pushBuilder.f = true;
        pushBuilder.a();
        f_2.a(getApplicationContext());
        b_2.a();
        a_2.a();
        String APP_ID = getString(R.string.appid);
        D.a().a(this, APP_ID, null, null);
    }
}
