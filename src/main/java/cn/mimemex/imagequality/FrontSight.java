/*
 * Controls a floating crosshair overlay from one screen. onCreate binds the views and wires their
 * listeners, then initializeLogic syncs the preview and the toggle button with the crosshair state
 * held in WindowManage's static fields. The toggle first needs Authentication.unlock and then the
 * overlay permission; only then does it create the sight window lazily, show or hide it, and start
 * or stop OrientationService to match. The direction and resize buttons send a command plus a seek
 * bar value to the windowManage field. A bottom sheet lists 94 crosshair styles in a five-column
 * grid, and a separate dialog guides the user to the overlay permission.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

public class FrontSight extends iActivity{

    /**
     * Self-reference used as the Context inside anonymous classes, such as the Runnable that
     * builds the grid layout, where a plain this would name the inner object.
     */
    public final FrontSight lei = this;
    public final FrontSight 类 = this;

    private LinearLayout xxbj3;
    private TextView wb3;
    private TextView wb10;
    private TextView wb4;
    private TextView wb5;
    private TextView wb6;
    private TextView wb7;
    private TextView wb8;
    private TextView wb9;
    private SeekBar tdt1;
    private SeekBar tdt2;
    
    public BottomSheetDialog bottomDialog;
    public v7lb sightRecyclerView;
    public v7lb.UserAdapter sightAdapter;
    /**
     * Static so the bottom-sheet state callback can reach the card. It is assigned after
     * dialogCallback registers that callback, which works because the callback reads it only when
     * the sheet's state later changes.
     */
    public static kp filletCardView;
    /**
     * Created once per activity from _APPINFO. upWindow and the two resize buttons go through this
     * instance, while the toggle handler builds its own local one.
     */
    public WindowManage windowManage = new WindowManage(_APPINFO);
    public AppCompatDialog windowDialog;
    public wb guideView1;
    public wb guideView2;
    public wb gotIt;
    public wb toSetUp;
    public static tx showSightView;
    
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.FrontSight);
        _$_viewAutomaticSettingEvent();
        // initializeLogic must follow the binding step because it reads wb1, tx2 and wb3 through
        // st.
        initializeLogic();
    }

    private View.OnClickListener xxbj3ClickListener = new View.OnClickListener() { public void onClick(View v){onXxbj3Click(v);}};
        private void onXxbj3Click(View v) {gj.gb();
    }
    private View.OnClickListener wb3ClickListener = new View.OnClickListener() { public void onClick(View v){onWb3Click(v);}};
        /**
         * Until Authentication.unlock is true, the toggle only opens the unlock dialog and never
         * touches the overlay.
         */
        private void onWb3Click(View v) {if(!Authentication.unlock) {
            Authentication authentication = new Authentication(_APPINFO);
            authentication.unlockDialog();
        }else{
            WindowManage windowManage = new WindowManage(_APPINFO);
            wb wbRun = st.wb(R.id.wb3);
            // Without the overlay permission nothing is created or shown; the user gets the guide
            // dialog instead.
            if (windowManage.isWindowPermission()) {
                // The sight window is built on first use only, while the static reference still
                // compares equal to null.
                if (zf.dy(WindowManage.sightWindow, null)) {
                    windowManage.initSightWindow();
                }
                // setStatus runs before sightIsShow flips, so it sees the old state. Hiding a
                // shown sight therefore stops OrientationService, and showing a hidden one starts
                // it.
                setStatus();
                if (WindowManage.sightIsShow) {
                    WindowManage.sightIsShow = false;
                    WindowManage.sightWindow.yc();
                    wbRun.zf("开启准星");
                    wbRun.bj(R.drawable.front_sight_bg);
                } else {
                    WindowManage.sightIsShow = true;
                    WindowManage.sightWindow.tj();
                    // Reapplies the drawable at the current imageIndex to showSightView every time
                    // the sight is shown.
                    WindowManage.showSightView.tx(WindowManage.drawableList.get(WindowManage.imageIndex));
                    wbRun.zf("关闭准星");
                    wbRun.bj(R.drawable.open_front_sight_bg);
                }
            } else {
                showWindowDialog();
            }
        }
    }
    private View.OnClickListener wb10ClickListener = new View.OnClickListener() { public void onClick(View v){onWb10Click(v);}};
        /**
         * Each click builds a new BottomSheetDialog that replaces the bottomDialog field.
         * dialogCallback looks up the sheet container only after show() and skips registering when
         * that view is not found.
         */
        private void onWb10Click(View v) {bottomDialog = new BottomSheetDialog(lei, R.style.DialogTransBgDark);
        View bottomView = View.inflate(lei, R.layout.ToggleSightStyle, null);
        bottomDialog.setContentView(bottomView);
        bottomDialog.show();
        dialogCallback();
        filletCardView = st.kp(bottomView, R.id.kp1);
        sightRecyclerView = st.v7lb(bottomView, R.id.v7lb1);
        sightAdapter = sightRecyclerView.v7lbspq(ToggleSightStyle_List.class, R.layout.ToggleSightStyle_List);
        wb cancel= st.wb(bottomView, R.id.wb3);
        cancel.sj.dj(new View.OnClickListener() {
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    
        // Fill the list off the UI thread, then attach the grid on the UI thread
        gj.xc(new Thread() {
            public void run() {
                // Adds 94 rows, pairing position i with drawableList entry i - 1, so row 1 holds
                // index 0 and row 94 holds index 93. drawableList needs at least 94 entries, or
                // get throws IndexOutOfBoundsException.
                for (int i = 1; i <= 94; i++) {
                    // Ids and data pair by position: -1 goes with the number i, and tx1 goes with
                    // the drawable.
                    int[] viewIds = {-1, R.id.tx1};
                    Object[] datas = {i, WindowManage.drawableList.get(i - 1)};
                    sightAdapter.j(viewIds, datas);
                }
                gj.jmxc(new Runnable() {
                    public void run() {
                        // With five columns, the 94 styles fill 19 rows: 18 full rows of 5 give
                        // 90, and the last row holds 4.
                        GridLayoutManager layoutManager = new GridLayoutManager(lei, 5);
                        sightRecyclerView.st.setLayoutManager(layoutManager);
                        sightAdapter.sx();
                    }
                });
            } });}
    private View.OnClickListener wb4ClickListener = new View.OnClickListener() { public void onClick(View v){onWb4Click(v);}};
        private void onWb4Click(View v) {wb wbRun = st.wb(R.id.wb4);
            // The clicked button's own text becomes the command, so the label in the layout
            // decides what adjust receives; wb5 to wb7 follow the same pattern.
            upWindow(wbRun.zf());
    }
    private View.OnClickListener wb5ClickListener = new View.OnClickListener() { public void onClick(View v){onWb5Click(v);}};
        private void onWb5Click(View v) {wb wbRun = st.wb(R.id.wb5);
            upWindow(wbRun.zf());
    }
    private View.OnClickListener wb6ClickListener = new View.OnClickListener() { public void onClick(View v){onWb6Click(v);}};
        private void onWb6Click(View v) {wb wbRun = st.wb(R.id.wb6);
            upWindow(wbRun.zf());
    }
    private View.OnClickListener wb7ClickListener = new View.OnClickListener() { public void onClick(View v){onWb7Click(v);}};
        private void onWb7Click(View v) {wb wbRun = st.wb(R.id.wb7);
            upWindow(wbRun.zf());
    }
    private View.OnClickListener wb8ClickListener = new View.OnClickListener() { public void onClick(View v){onWb8Click(v);}};
        /**
         * tdt2's value is doubled before resizing, so a seek bar at 15 sends 30 with "big"; wb9
         * sends the same doubled value with "small".
         */
        private void onWb8Click(View v) {int progress = st.tdt(R.id.tdt2).jdz() * 2;
            windowManage.resize("big", progress);
    }
    private View.OnClickListener wb9ClickListener = new View.OnClickListener() { public void onClick(View v){onWb9Click(v);}};
        private void onWb9Click(View v) {int progress = st.tdt(R.id.tdt2).jdz() * 2;
            windowManage.resize("small", progress);
    }
    private SeekBar.OnSeekBarChangeListener tdt1ChangeListener = new SeekBar.OnSeekBarChangeListener() { public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt1ProgressChanged(seekBar,progress,fromUser);} public void onStartTrackingTouch(SeekBar seekBar){onTdt1StartTrackingTouch(seekBar);} public void onStopTrackingTouch(SeekBar seekBar){onTdt1StopTrackingTouch(seekBar);}};
        /**
         * fromUser is ignored, so changes made from code update wb12 just as drags do.
         */
        private void onTdt1ProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {wb wbRunwb = st.wb(R.id.wb12);
    wbRunwb.zf(progress);

    }
    private void onTdt1StartTrackingTouch(SeekBar seekBar) {

    }
    private void onTdt1StopTrackingTouch(SeekBar seekBar) {

    }
    private SeekBar.OnSeekBarChangeListener tdt2ChangeListener = new SeekBar.OnSeekBarChangeListener() { public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt2ProgressChanged(seekBar,progress,fromUser);} public void onStartTrackingTouch(SeekBar seekBar){onTdt2StartTrackingTouch(seekBar);} public void onStopTrackingTouch(SeekBar seekBar){onTdt2StopTrackingTouch(seekBar);}};
        /**
         * As with tdt1, every progress change, whether from the user or from code, goes to wb14.
         */
        private void onTdt2ProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {wb wbRunwb = st.wb(R.id.wb14);
    wbRunwb.zf(progress);

    }
    private void onTdt2StartTrackingTouch(SeekBar seekBar) {

    }
    private void onTdt2StopTrackingTouch(SeekBar seekBar) {

    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        xxbj3 = (LinearLayout)findViewById(activity, parentView, R.id.xxbj3);
        wb3 = (TextView)findViewById(activity, parentView, R.id.wb3);
        wb10 = (TextView)findViewById(activity, parentView, R.id.wb10);
        wb4 = (TextView)findViewById(activity, parentView, R.id.wb4);
        wb5 = (TextView)findViewById(activity, parentView, R.id.wb5);
        wb6 = (TextView)findViewById(activity, parentView, R.id.wb6);
        wb7 = (TextView)findViewById(activity, parentView, R.id.wb7);
        wb8 = (TextView)findViewById(activity, parentView, R.id.wb8);
        wb9 = (TextView)findViewById(activity, parentView, R.id.wb9);
        tdt1 = (SeekBar)findViewById(activity, parentView, R.id.tdt1);
        tdt2 = (SeekBar)findViewById(activity, parentView, R.id.tdt2);
        xxbj3.setOnClickListener(xxbj3ClickListener);
        wb3.setOnClickListener(wb3ClickListener);
        wb10.setOnClickListener(wb10ClickListener);
        wb4.setOnClickListener(wb4ClickListener);
        wb5.setOnClickListener(wb5ClickListener);
        wb6.setOnClickListener(wb6ClickListener);
        wb7.setOnClickListener(wb7ClickListener);
        wb8.setOnClickListener(wb8ClickListener);
        wb9.setOnClickListener(wb9ClickListener);
        tdt1.setOnSeekBarChangeListener(tdt1ChangeListener);
        tdt2.setOnSeekBarChangeListener(tdt2ChangeListener);
        
        __layoutIsLoaded(activity, parentView);
    }
    
    private void initializeLogic() {
        // "#00000000" is fully transparent in ARGB notation.
        xt.pm().ztl("#00000000", 1);
        wb wbVisual = st.wb(R.id.wb1);
		wbVisual.g(xt.pm().ztl);
        // Authentication.activity points at this screen before any click can create an
        // Authentication.
        Authentication.activity = lei;
        // The static preview reference now targets this screen's tx2, so later toggles update the
        // view shown here.
        WindowManage.showSightView = st.tx(R.id.tx2);
        WindowManage.showSightView.tx(WindowManage.drawableList.get(WindowManage.imageIndex));
        wb wbRun = st.wb(R.id.wb3);
        // The button's text and background follow the static sightIsShow, so reopening the screen
        // reflects a sight left running.
        if (WindowManage.sightIsShow) {
                wbRun.zf("关闭准星");
                wbRun.bj(R.drawable.open_front_sight_bg);
        } else {
                wbRun.zf("开启准星");
                wbRun.bj(R.drawable.front_sight_bg);
        }
    }

    public void setStatus() {
        // Called before the toggle flips sightIsShow, so each branch is the reverse of the new
        // state: a shown sight stops the service, and a hidden one starts it.
        Intent intent = new Intent(this, OrientationService.class);
        if (WindowManage.sightIsShow) {
            stopService(intent);
        } else {
            startService(intent);
        }
    }
    public void upWindow(String command) {
        // Uses tdt1's raw value, unlike the resize buttons, which double tdt2.
        int progress = st.tdt(R.id.tdt1).jdz();
        windowManage.adjust(command, progress);
    }
    public void dialogCallback() {
        View view = bottomDialog.findViewById(R.id.design_bottom_sheet);
        // When the sheet container is missing, no callback is registered and the card corners
        // never change.
        if (view != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // Square the card corners while the sheet is fully expanded
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Corners drop to 0 only in STATE_EXPANDED; every other state, including
                    // dragging and collapsed, sets "15dp".
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        filletCardView.kpyjdx(0);
                    } else {
                        filletCardView.kpyjdx("15dp");
                    }
                }
				
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
					
                }
            });
        }
    }
    public void showWindowDialog() {
        windowDialog = new AppCompatDialog(lei, R.style.DialogTransBgDark);
        View view = View.inflate(lei, R.layout.WindowPermission, null);
        windowDialog.setContentView(view);
        // Back press and outside touch both close the dialog without requesting anything.
        windowDialog.setCancelable(true);
        windowDialog.setCanceledOnTouchOutside(true);
        windowDialog.show();
		
        PermissionDialogUtil.setWindow(windowDialog);
        guideView1 = st.wb(view, R.id.wb3);
        guideView2 = st.wb(view, R.id.wb4);
        gotIt = st.wb(view, R.id.wb5);
        toSetUp = st.wb(view, R.id.wb7);
        // Both guide steps insert the app name from R.string.app_name.
        guideView1.zf("1. 依次进入手机设置>应用管理>" + lei.getString(R.string.app_name) + ">权限");
        guideView2.zf("2. 开启" + lei.getString(R.string.app_name) + "悬浮窗");

        gotIt.sj.dj(new View.OnClickListener() {
            public void onClick(View v) {
                windowDialog.dismiss();
            }
        });

        toSetUp.sj.dj(new View.OnClickListener() {
            public void onClick(View v) {
                // Requests the permission and then dismisses the dialog; nothing here retries the
                // toggle, so the user must tap wb3 again afterwards.
                windowManage.getWindowPermission();
                windowDialog.dismiss();
            }
        });
    }
}
