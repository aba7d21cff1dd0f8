/*
 * Gives an ad container an understitial effect: as the host RecyclerView or ScrollView scrolls,
 * the container's first child is moved so it stays near a fixed window position while the
 * container scrolls past. attach checks the host, captures the host's window rect as top and
 * bottom, stores the handler on the container and registers a scroll listener suited to the host
 * type and API level. updatePosition picks the placement rule by type. detach restores the
 * container's height, drops the handler's entries from the static maps and unregisters its
 * listener. The two static maps are shared by every handler and keyed by container hash code.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.visx.sdk.RecyclerScrollListener;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAppCompatScrollView;
import com.zendelia.visx.sdk.adview.container.VisxAdViewContainer;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.util.display.DisplayUtil;
import com.zendelia.visx.sdk.util.display.SizeManager;

import java.util.HashMap;
import java.util.Map;

import dispatch.AppCompatScrollDispatcher;

import jobs.UnderstitialInitTask;

import listeners.TreeScrollChangedListener;
import listeners.ViewScrollChangeListener;

import scroll.AppCompatScrollListener;

public final class UnderstitialHandler {
    public RecyclerView.OnScrollListener recyclerListener;
    public View.OnScrollChangeListener scrollChangeListener;
    public ViewTreeObserver.OnScrollChangedListener treeScrollListener;
    public VisxAppCompatScrollView.OnScrollChangeListener appCompatScrollListener;
    /**
     * top and bottom are read once in the constructor, so later layout changes to the host are not
     * reflected.
     */
    public int top;
    public int bottom;
    public UnderstitialType type;
    public boolean reversed;
    /**
     * Guards positionChild so the container is resized only on the first UNIVERSAL update.
     */
    public boolean resized = false;

    public VisxAdViewContainer adViewContainer;
    // Listeners shared by all understitial handlers, keyed by the container's hash code
    public static final Map<Integer, View.OnScrollChangeListener> scrollChangeListeners = new HashMap<>();
    /**
     * Entries are added in attach and removed in detach under the same container hash key.
     */
    public static final Map<Integer, RecyclerView.OnScrollListener> recyclerScrollListeners = new HashMap<>();

    public enum UnderstitialType {
        STANDARD,
        MINI,
        UNIVERSAL
    }

    public UnderstitialHandler(VisxAdViewContainer visxAdViewContainer, View viewElement, UnderstitialType understitialType, boolean reversed) {
        Rect rect = DisplayUtil.getViewRect(viewElement);
        this.top = rect.top;
        this.bottom = rect.bottom;
        this.adViewContainer = visxAdViewContainer;
        this.type = understitialType;
        this.reversed = reversed;
    }

    /**
     * Nulls are logged remotely before throwing, so a caller that catches the exception still
     * leaves a log entry.
     */
    public static void attach(UnderstitialType understitialType, boolean reversed, VisxAdSDKManager sdkManager) throws RuntimeException {
        if ((sdkManager.getVisxAdViewContainer() == null || sdkManager.viewElement == null)) {
            logFailure("Some required properties (context, visxAdViewContainer, viewElement or adCellLayout) have null value", "parameterError", sdkManager);
            throw new RuntimeException("Some required properties (context, visxAdViewContainer, viewElement or adCellLayout) have null value");
        }

        UnderstitialHandler understitialHandler = new UnderstitialHandler(sdkManager.getVisxAdViewContainer(), sdkManager.viewElement, understitialType, reversed);
        sdkManager.getVisxAdViewContainer().setUnderstitialHandler(understitialHandler);

        if (sdkManager.viewElement instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) sdkManager.viewElement;
            // instanceof also accepts subclasses of LinearLayoutManager. Any other layout manager,
            // or none, throws after logging.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                understitialHandler.logSuccess("initRecyclerHandler", sdkManager);
                understitialHandler.recyclerListener = new RecyclerScrollListener(understitialHandler);
                recyclerScrollListeners.put(understitialHandler.adViewContainer.hashCode(), understitialHandler.recyclerListener);
                // Only this handler's listener is added to this RecyclerView.
                recyclerView.addOnScrollListener(understitialHandler.recyclerListener);
            } else {
                logFailure("Unhandled LayoutManager. Layout manager need to be of type LinearLayoutManager", "layoutManagerError", sdkManager);
                throw new RuntimeException("Unhandled LayoutManager. Layout manager need to be of type LinearLayoutManager");
            }
        } else if (sdkManager.viewElement instanceof ScrollView) {
            understitialHandler.attachScrollView((ScrollView)sdkManager.viewElement, sdkManager);
        } else {
            logFailure("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these", "viewTypeError", sdkManager);
            throw new RuntimeException("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these");
        }
    }

    public final void attachScrollView(ScrollView sv, VisxAdSDKManager sdkManager) {
        logSuccess("initScrollHandler", sdkManager);
        // API 23 added View.setOnScrollChangeListener. Below that, a VisxAppCompatScrollView uses
        // its own hook and a plain ScrollView falls back to the view tree observer.
        if (Build.VERSION.SDK_INT >= 23) {
            // A reversed handler on API 23+ registers no listener at all.
            if (!this.reversed) {
                this.scrollChangeListener = new ViewScrollChangeListener(this);
                // A View holds only one OnScrollChangeListener, so each attach replaces it with a
                // lambda that loops over the whole shared map. This lets every container in the
                // same ScrollView still receive events.
                scrollChangeListeners.put(this.adViewContainer.hashCode(), this.scrollChangeListener);
                // Forward each scroll event to every registered understitial listener
                sv.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    for (Map.Entry<Integer, View.OnScrollChangeListener> entry : scrollChangeListeners.entrySet()) {
                        entry.getValue().onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                });
            }
        } else if (sv instanceof VisxAppCompatScrollView) {
            // The dispatcher is what gets installed. This field is kept so detach can tell that
            // the app-compat hook was set.
            this.appCompatScrollListener = new AppCompatScrollListener(this);
            ((VisxAppCompatScrollView)sv).setAppCompatOnScrollChangeListener(new AppCompatScrollDispatcher(this));
        } else {
            // A tree observer fires for scroll changes anywhere in the view tree, not only this
            // ScrollView.
            this.treeScrollListener = new TreeScrollChangedListener(this);
            sv.getViewTreeObserver().addOnScrollChangedListener(this.treeScrollListener);
        }
    }

    public static void init(VisxAdSDKManager sdkManager) {
        sdkManager.runOnMainThread(new UnderstitialInitTask(sdkManager, 4));
    }

    public final void logSuccess(String method, VisxAdSDKManager sdkManager) {
        VISXLog.log(LogType.REMOTE_LOGGING,
                "UnderstitialHandler",
                "UnderstitialEffectSuccess Type: " + type,
                VisxLogLevel.DEBUG,
                method,
                sdkManager);
    }

    public static void logFailure(String errorMessage, String method, VisxAdSDKManager sdkManager) {
        VISXLog.log(LogType.REMOTE_LOGGING,
                "UnderstitialHandler",
                "UnderstitialEffectFailed" + " : " + errorMessage,
                VisxLogLevel.NOTICE,
                method,
                sdkManager);
    }

    /**
     * The switch uses ordinal values, so 0, 1 and 2 are STANDARD, MINI and UNIVERSAL in
     * declaration order. Reordering the enum changes which rule each type gets.
     */
    public final void updatePosition(UnderstitialType understitialType) {
        switch(understitialType.ordinal()) {
            default:
                break;
            case 2:
                this.positionChild(true);
                break;
            case 0:
                this.positionChild(false);
                break;
            case 1:
                // MINI keeps the child fixed until the container is fully visible and then lets it
                // scroll with the container.
                boolean viewsLinked = this.adViewContainer != null && this.adViewContainer.getChildAt(0) != null;
                if (viewsLinked) {
                    View childView = this.adViewContainer.getChildAt(0);
                    int[] location = new int[2];
                    this.adViewContainer.getLocationInWindow(location);
                    int containerY = location[1];
                    Rect rect = new Rect();
                    boolean isVisible = this.adViewContainer.getGlobalVisibleRect(rect);
                    // Percentage of the child view that is visible on screen
                    double visibility;
                    if (isVisible) {
                        int height = rect.height();
                        int containerArea = rect.width() * height;
                        height = childView.getHeight();
                        int childArea = childView.getWidth() * height;
                        // Visibility is the container's visible area over the child's full area.
                        // Example: a visible rect of 1080x300 and a child of 1080x600 give 50. A
                        // zero-area child makes the double ratio infinite, or NaN when the visible
                        // area is also zero.
                        visibility = (double)containerArea / (double)childArea * 100.0D;
                    } else {
                        visibility = 0.0D;
                    }

                    if (visibility >= 100.0D) {
                        // At 100 or more the child sits at the container's top and moves with it.
                        childView.setY(0.0F);
                    } else {
                        int offsetY;
                        // When the container is above the host top, for example top 200 and
                        // containerY 150, the child gets Y 50 so it stays aligned with the host
                        // top.
                        if (containerY - this.top < 0) {
                            offsetY = -containerY + this.top;
                            childView.setY((float)offsetY);
                        } else if (containerY <= this.bottom) {
                            // Aligns the child's bottom with the host bottom. Example: bottom
                            // 1800, containerY 1500 and child height 600 give Y -300. Past bottom,
                            // the child's Y is left unchanged.
                            offsetY = -containerY + this.bottom - childView.getHeight();
                            childView.setY((float)offsetY);
                        }
                    }
                } else {
                    Log.e("UnderstitialHandler", "VisxAdViewContainer OR VisxAdView is NULL");
                }
        }
    }

    /**
     * The child's Y is top minus the container's window Y, which keeps it at the host's top edge.
     * For example, containerY 700 and top 200 give Y -500.
     */
    public final void positionChild(boolean resize) {
        boolean viewsLinked = this.adViewContainer != null && this.adViewContainer.getChildAt(0) != null;
        if (viewsLinked) {
            int[] location = new int[2];
            this.adViewContainer.getLocationInWindow(location);
            if (resize && !this.resized) {
                this.resized = true;
                // The width argument -1 matches LayoutParams.MATCH_PARENT, and the height becomes
                // the host's captured height.
                int newHeight = this.bottom - this.top;
                SizeManager.setLayoutSize(this.adViewContainer, -1, newHeight);
            }

            // location was read before any resize, so the first resized pass positions the child
            // from the pre-resize window Y.
            int containerY = location[1];
            this.adViewContainer.getChildAt(0).setY((float)(-containerY + this.top));
        } else {
            Log.e("UnderstitialHandler", "VisxAdViewContainer OR VisxAdView is NULL");
        }

    }

    public static void detach(VisxAdSDKManager sdkManager) {
        // Nothing happens unless the host is a ScrollView or RecyclerView and the container still
        // holds a handler.
        if ((sdkManager.viewElement instanceof ScrollView || sdkManager.viewElement instanceof RecyclerView) && sdkManager.getVisxAdViewContainer() != null && sdkManager.getVisxAdViewContainer().getUnderstitialHandler() != null) {
            // -2 matches LayoutParams.WRAP_CONTENT, which undoes the UNIVERSAL resize. The old
            // handler's resized flag is not reset.
            SizeManager.setLayoutSize(sdkManager.getVisxAdViewContainer(), -1, -2);
            UnderstitialHandler understitialHandler = sdkManager.getVisxAdViewContainer().getUnderstitialHandler();
            // Both maps are cleared, and removing a key that was never added does nothing.
            recyclerScrollListeners.remove(understitialHandler.adViewContainer.hashCode());
            scrollChangeListeners.remove(understitialHandler.adViewContainer.hashCode());
            if (sdkManager.viewElement instanceof RecyclerView) {
                if (understitialHandler.recyclerListener != null) {
                    ((RecyclerView)sdkManager.viewElement).removeOnScrollListener(understitialHandler.recyclerListener);
                }
            } else if (sdkManager.viewElement instanceof ScrollView) {
                // The same API and type checks as attachScrollView choose which registration to
                // undo, so the two methods must stay in step.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (understitialHandler.scrollChangeListener != null) {
                        sdkManager.viewElement.setOnScrollChangeListener((View.OnScrollChangeListener)null);
                    }
                } else if (sdkManager.viewElement instanceof VisxAppCompatScrollView) {
                    if (understitialHandler.appCompatScrollListener != null) {
                        ((VisxAppCompatScrollView)sdkManager.viewElement).setAppCompatOnScrollChangeListener((VisxAppCompatScrollView.OnScrollChangeListener)null);
                    }
                } else if (understitialHandler.treeScrollListener != null) {
                    sdkManager.viewElement.getViewTreeObserver().removeOnScrollChangedListener(understitialHandler.treeScrollListener);
                }
            } else {
                logFailure("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these", "viewTypeError", sdkManager);
                throw new RuntimeException("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these");
            }
        }

    }
}
