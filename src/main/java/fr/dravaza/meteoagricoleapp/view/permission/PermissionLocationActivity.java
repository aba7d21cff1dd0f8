/*
 * Shows a full-screen location permission prompt that fades and scales in when created and fades
 * out before closing. The main button and the other-choice text pass their clicks to
 * PermissionClickListener with 0 and 1. A back press records the dismissal in shared preferences,
 * sets a result and calls hide(), which launches a main-thread coroutine under the scope job; that
 * coroutine animates the views out and calls finish(), and onDestroy cancels the job. View lookups
 * go through a per-activity id cache.
 */
package fr.dravaza.meteoagricoleapp.view.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import fr.dravaza.meteoagricoleapp.R;
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView;

import listeners.PermissionClickListener;

import app.premium.PreferencesStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionLocationActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    /** The result codes of the two choices (the extra "permissionLocationResult" tells them too). */
    public static final class Result {
        /**
         * These equal the platform constants RESULT_OK (-1) and RESULT_FIRST_USER (1).
         */
        public static final int ACCEPTED = RESULT_OK;
        public static final int REFUSED = RESULT_FIRST_USER;
    }

    /**
     * Only builds an explicit intent for this activity; the caller must start it for a result to
     * receive the code and extra set here.
     */
    public static Intent show(Context context) {
        return new Intent(context, PermissionLocationActivity.class);
    }
    /**
     * Set by the first hide() call and never cleared in this class, so the closing coroutine is
     * launched at most once per instance.
     */
    public boolean isHiding;
    @NotNull
    public final CompletableJob scope = JobKt.Job(null);
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the platform exit transition is replaced by none, leaving
        // the custom fade as the only visible exit.
        overridePendingTransition(0, 0);
    }

    // Runs the closing animation only once; later calls are ignored.
    public final void hide() {
        if (!this.isHiding) {
            this.isHiding = true;
            // Hand-built suspend lambda holding the exit animation; create gives launch a fresh
            // instance, and invoke builds one and runs invokeSuspend at once, ignoring its
            // receiver.
            final class HideBlock extends SuspendLambda implements Function2<Object, Object, Object> {
                public HideBlock(Continuation<? super HideBlock> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public Object invoke(Object receiver, Object completion) {
                    HideBlock block = new HideBlock((Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    block.invokeSuspend(unit);
                    return unit;
                }

                @Override
                @Nullable
                public final Object invokeSuspend(@NotNull Object result) {
                    // Rethrows if the coroutine was resumed with a failure, before any view is
                    // touched.
                    ResultKt.throwOnFailure(result);
                    // If either view is missing, nothing animates and finish() is not called from
                    // this block.
                    if (findCachedViewById(R.id.permissionContainer) != null
                            && findCachedViewById(R.id.permissionContentLayout) != null) {
                        // The container waits 200 ms and then fades over 200 ms, so finish() runs
                        // about 400 ms after launch, while the content shrinks to 0.8 and fades
                        // out in the first 200 ms.
                        ViewPropertyAnimator animator = ((ConstraintLayout) findCachedViewById(R.id.permissionContainer))
                                .animate().alpha(0.0f).setStartDelay(200L).setDuration(200L).setInterpolator(new FastOutSlowInInterpolator());
                        PermissionLocationActivity activity = PermissionLocationActivity.this;
                        animator.withEndAction(activity::finish).start();
                        ((ConstraintLayout) findCachedViewById(R.id.permissionContentLayout))
                                .animate().alpha(0.0f).scaleX(0.8f).scaleY(0.8f).setStartDelay(0L).setDuration(200L)
                                .setInterpolator(new FastOutSlowInInterpolator()).start();
                    }
                    return Unit.INSTANCE;
                }

                @Override
                @NotNull
                public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new HideBlock((Continuation) completion);
                }
            }
            // The context adds the scope job and the main dispatcher, since view animations must
            // start on the UI thread; GlobalScope has no job of its own, so scope becomes the
            // coroutine's parent.
            BuildersKt.launch(GlobalScope.INSTANCE, this.scope.plus(Dispatchers.getMain()), CoroutineStart.DEFAULT, new HideBlock(null));
        }
    }

    public final void saveLocationPermissionDismissed() {
        // apply() writes the false flag asynchronously, so the call returns at once.
        new PreferencesStore(this).getPrefs().edit().putBoolean("shared_preferences_display_location_permission", false).apply();
    }

    @Override
    public void onBackPressed() {
        // Back press counts as a dismissal. The result code is RESULT_OK (-1) even though the
        // extra is false, so callers must read the extra. The result is set before hide() starts
        // the exit.
        saveLocationPermissionDismissed();
        Intent intent = new Intent();
        intent.putExtra("permissionLocationResult", false);
        setResult(RESULT_OK, intent);
        hide();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below; without it findViewById returns null
        // and the calls on the cast views throw.
        setContentView(R.layout.activity_permission_location);
        ((ButtonView) findCachedViewById(R.id.rowButtonView)).setOnClickListener(new PermissionClickListener(this, 0));
        ((AppCompatTextView) findCachedViewById(R.id.permissionOtherChoice)).setOnClickListener(new PermissionClickListener(this, 1));
        ((ConstraintLayout) findCachedViewById(R.id.permissionContainer)).setAlpha(0.0f);
        ((ConstraintLayout) findCachedViewById(R.id.permissionContentLayout)).setAlpha(0.0f);
        ((ConstraintLayout) findCachedViewById(R.id.permissionContentLayout)).setScaleX(0.8f);
        ((ConstraintLayout) findCachedViewById(R.id.permissionContentLayout)).setScaleY(0.8f);
        ((ConstraintLayout) findCachedViewById(R.id.permissionContainer)).setAlpha(0.0f);
        ((ConstraintLayout) findCachedViewById(R.id.permissionContainer)).animate().alpha(1.0f).setStartDelay(100).setDuration(400).setInterpolator(new FastOutSlowInInterpolator()).setListener(null).start();
        ((ConstraintLayout) findCachedViewById(R.id.permissionContentLayout)).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setStartDelay(300).setDuration(400).setInterpolator(new OvershootInterpolator()).setListener(null).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels with no cause, ending any hide coroutine still pending under this job.
        this.scope.cancel((CancellationException) null);
    }

    @Nullable
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
