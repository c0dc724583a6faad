package android.support.v7.app;

import android.app.Activity;

/**
 * Replacement for the support library's AppCompatActivity (not served in a form that builds this
 * app's calls): a plain framework Activity; the framework theme draws the action bar.
 */
public class AppCompatActivity extends Activity {
}
