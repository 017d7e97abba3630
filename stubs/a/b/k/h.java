/*
 * Stand-in for the support library's compat activity, which StartActivity extends under this
 * shrunk name. No registry here serves that library; StartActivity calls only what
 * android.app.Activity has, so this adds nothing to it.
 */
package a.b.k;

import android.app.Activity;

public class h extends Activity {
}
