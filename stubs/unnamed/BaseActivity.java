/* Stand-in for the AndroidX activity base class that the app's screens extend; plain android.app.Activity here. */
package unnamed;

import android.app.Activity;

/**
 * Plain Activity lacks the lifecycle owner that AndroidX activities implement.
 */
public class BaseActivity extends Activity {
}
