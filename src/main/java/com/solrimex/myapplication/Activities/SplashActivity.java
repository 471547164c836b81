/*
 * Declares an Activity that adds nothing to the platform class.
 */
package com.solrimex.myapplication.Activities;

import android.app.Activity;

public class SplashActivity extends Activity {
}
