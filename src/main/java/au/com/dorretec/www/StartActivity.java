package au.com.dorretec.www;

import io.dcloud.PandoraEntry;

/** The app's start activity: its entry into the 5+ runtime. */
public class StartActivity extends PandoraEntry {
}
