/*
 * Passes each lifecycle step, the back key, activity results, broadcasts and activity starts to
 * Enhance, around a plain layout set in onCreate. Enhance is called after super in onCreate,
 * onStart, onStop and onResume, and before super in onPause, onDestroy, onBackPressed and
 * onActivityResult. Apart from onCreate, every call sits between START_INJECTION and END_INJECTION
 * markers placed where the InsertionLocation of the method's @Inject says. sendBroadcast and
 * startActivity let Enhance take certain intents before the framework sees them.
 */
package com.zalvolio.dependency.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.injection.tools.Inject;
import com.sysafen.enhance.injection.tools.InjectionMethod;
import com.sysafen.enhance.injection.tools.InjectionUtils;
import com.sysafen.enhance.injection.tools.InsertionLocation;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Enhance receives the saved state, which is null on a first launch.
        Enhance.onActivityCreate(this, savedInstanceState);

        setContentView(R.layout.activity_main);

    }

    @Override
    @Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onStart() {

        super.onStart();

        InjectionUtils.START_INJECTION();

        // Runs after super.onStart(), matching AFTER_SUPER.
        Enhance.onActivityStart(this);

        InjectionUtils.END_INJECTION();
    }

    @Override
    @Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onStop() {

        super.onStop();

        InjectionUtils.START_INJECTION();

        Enhance.onActivityStop(this);

        InjectionUtils.END_INJECTION();

    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onPause() {

        InjectionUtils.START_INJECTION();

        // Enhance is told before super.onPause() runs, while the activity is still resumed.
        Enhance.onActivityPause(this);

        InjectionUtils.END_INJECTION();

        super.onPause();

    }

    @Override
    @Inject(insertion = InsertionLocation.END_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onResume() {

        super.onResume();

        InjectionUtils.START_INJECTION();

        // Placed at the end of the method, matching END_OF_METHOD, so Enhance runs after the
        // framework has resumed the activity.
        Enhance.onActivityResume(this);

        InjectionUtils.END_INJECTION();

    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onDestroy() {

        InjectionUtils.START_INJECTION();

        // Enhance runs before super.onDestroy(), while the activity is still whole.
        Enhance.onActivityDestroy(this);

        InjectionUtils.END_INJECTION();

        super.onDestroy();

    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void onBackPressed() {

        InjectionUtils.START_INJECTION();

        // Enhance hears of the back press before the framework handles it.
        Enhance.onActivityBackPressed(this);

        InjectionUtils.END_INJECTION();

        super.onBackPressed();

    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        InjectionUtils.START_INJECTION();

        // Enhance sees each result before the framework handles it.
        Enhance.onActivityResult(this, requestCode, resultCode, data);

        InjectionUtils.END_INJECTION();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void sendBroadcast(Intent intent) {
        InjectionUtils.START_INJECTION();

        // An intent with no action is broadcast as usual. A "com.sysafen.INVOKE" intent is never
        // broadcast; Enhance receives it in-process.
        if("com.sysafen.INVOKE".equals(intent.getAction())) {
            Enhance.emulateBroadcastReceive(this, intent);
        } else {
            // Only this branch reaches END_INJECTION; the INVOKE branch ends once Enhance has
            // handled the intent.
            InjectionUtils.END_INJECTION();
            super.sendBroadcast(intent);
        }
    }

    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void startActivity(Intent intent) {

        InjectionUtils.START_INJECTION();

        // True means Enhance took the intent and nothing is launched; false falls through to the
        // normal launch.
        if(!Enhance.interceptIntent(this, intent)) {
            InjectionUtils.END_INJECTION();
            super.startActivity(intent);
        }
    }
}
