/*
 * Empty Activity subclass; generate_code extends it and gets plain Activity behaviour.
 */
package com.tellevio.freegiftcard;

import android.app.Activity;

public class BaseActivity extends Activity {
}
