// Stand-in for the RxPermissions library, written for this app; it holds only the members the app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import rx.Observable;
import rx.subjects.AsyncSubject;

/** Asks for runtime permissions through a headless fragment and reports the answer. */
public class RxPermissions {
    private final Activity activity;

    /** Creates the helper; only a FragmentActivity can ask, other activities only check. */
    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true if all permissions are (or get) granted, else false, then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (granted || !(activity instanceof FragmentActivity)) {
                return Observable.just(granted);
            }
            AskFragment fragment = new AskFragment();
            fragment.answer = AsyncSubject.create();
            fragment.permissions = permissions;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "RxPermissions").commitNowAllowingStateLoss();
            return fragment.answer;
        });
    }

    /** The headless fragment; public so that the framework can restore it (it then removes itself). */
    public static class AskFragment extends Fragment {
        private AsyncSubject<Boolean> answer;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (answer == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
