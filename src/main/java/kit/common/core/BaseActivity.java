package kit.common.core;

import android.app.ActivityManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirato.galberio.R;

/** Base of the Galbe Rio screens. */
public class BaseActivity extends AppCompatActivity {

    /** The name of the app's preferences file. */
    public String getPrefsName() {
        return getPackageName() + "_preferences";
    }

    /** Common set-up of a screen: the recent-apps entry shows the app's name in its colour. */
    public void initActivity() {
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), null,
                ContextCompat.getColor(this, R.color.primary)));
    }
}
