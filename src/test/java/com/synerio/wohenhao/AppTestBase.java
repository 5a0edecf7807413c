package com.synerio.wohenhao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.network.ServiceApi;
import com.synerio.wohenhao.util.AccountUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: runs the backend stand-in where the app's server_url setting points,
 * and waits for the app's network answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 1000000 * 100);

    protected WhenhaoApplication app;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife ignores clicks until the main looper ran the re-enable it posted; a test
        // that ended before that must not disable the next test's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        app = (WhenhaoApplication) RuntimeEnvironment.getApplication();
        backend = BackendServer.start(URI.create(app.getString(R.string.server_url)).getPort());
    }

    protected ServiceApi api() {
        return app.getApi();
    }

    /**
     * Runs the main looper until condition holds, for 10 s at most.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }

    /**
     * Waits until the view shows a picture that Glide loaded (after its cross-fade from the
     * default picture), not the default picture itself.
     */
    protected static void waitForPicture(ImageView view) {
        waitFor(() -> {
            Drawable shown = view.getDrawable();
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            return shown instanceof GlideDrawable;
        });
    }

    /**
     * Lets the requests in flight answer: waits until the server has been quiet for a moment.
     */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view and lets the main looper run what the click posted.
     */
    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static long newPhone() {
        return PHONES.incrementAndGet();
    }

    /**
     * Registers a new user on the server through the app's ServiceApi.
     */
    protected UserResult register(long phone, String name, String passwd) throws IOException {
        String code = api().regSendSms(phone).execute().body().getResult().getCode();
        UserResult user = api().register(phone, Long.parseLong(code), name, 1, passwd).execute().body().getResult();
        assertNotNull(user);
        return user;
    }

    /**
     * Registers a new user and stores it as the signed-in one, as a login does.
     */
    protected UserResult signIn(String name) throws IOException {
        UserResult user = register(newPhone(), name, "secret");
        AccountUtil.saveUser(app, user);
        return user;
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(app, activityClass));
    }

    /**
     * @return the next activity the given one started, or fails
     */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Finds the visible TextView with exactly this text under root, or null.
     */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the item with this text in the dialog shown last (an AlertView or a share board).
     */
    protected static void clickDialogItem(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView item = findText(root, text);
        assertNotNull("no item " + text, item);
        click(item);
    }
}
