// Stand-in for DCloud's 5+ runtime: its entry activity, which would load the web app.
package io.dcloud;

import android.app.Activity;

/**
 * The body is empty here, so the activity shows no page; DCloud's PandoraEntry starts the 5+
 * runtime.
 */
public class PandoraEntry extends Activity {
}
