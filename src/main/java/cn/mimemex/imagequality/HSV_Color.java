package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import i.app.iActivity;

/**
 * Colour page with four seek bars, tdt1 to tdt4. Only the fourth calls hsvSet with true; the other
 * three pass false.
 */
public class HSV_Color extends iActivity {
    public final HSV_Color lei = this;
    public final HSV_Color 类 = this;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.HSV_Color);
        _$_viewAutomaticSettingEvent();
    }

    private void onProgressChanged4(SeekBar p1, int p2, boolean p3){
        // Only changes made by the user reach DialogUtil. Progress set from code reports fromUser
        // as false, so setting a bar from code never calls hsvSet.
        if (p3){
            DialogUtil.hsvSet(true);
        }
    }

    private void onProgressChanged2(SeekBar p1, int p2, boolean p3){
        if (p3){
            DialogUtil.hsvSet(false);
        }
    }

    private void onProgressChanged3(SeekBar p1, int p2, boolean p3){
        if (p3){
            DialogUtil.hsvSet(false);
        }
    }

    private void onProgressChanged1(SeekBar p1, int p2, boolean p3){
        if (p3){
            DialogUtil.hsvSet(false);
        }
    }

    /**
     * These listeners are field initialisers, which run before onCreate, so they already exist
     * when the bars are bound.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener1 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
            onProgressChanged1(p1, p2, p3);
        }
        @Override
        public void onStartTrackingTouch(SeekBar p1) {
            onStartTrackingTouch1(p1);
        }
        @Override
        public void onStopTrackingTouch(SeekBar p1) {
            onStopTrackingTouch1(p1);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener2 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
            onProgressChanged2(p1, p2, p3);
        }
        @Override
        public void onStartTrackingTouch(SeekBar p1) {
            onStartTrackingTouch2(p1);
        }
        @Override
        public void onStopTrackingTouch(SeekBar p1) {
            onStopTrackingTouch2(p1);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener3 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
            onProgressChanged3(p1, p2, p3);
        }
        @Override
        public void onStartTrackingTouch(SeekBar p1) {
            onStartTrackingTouch3(p1);
        }
        @Override
        public void onStopTrackingTouch(SeekBar p1) {
            onStopTrackingTouch3(p1);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener4 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
            onProgressChanged4(p1, p2, p3);
        }
        @Override
        public void onStartTrackingTouch(SeekBar p1) {
            onStartTrackingTouch4(p1);
        }
        @Override
        public void onStopTrackingTouch(SeekBar p1) {
            onStopTrackingTouch4(p1);
        }
    };

    private void onStartTrackingTouch4(SeekBar p1){

    }

    private void onStartTrackingTouch1(SeekBar p1){

    }

    private void onStartTrackingTouch3(SeekBar p1){

    }

    private void onStartTrackingTouch2(SeekBar p1){

    }

    private void onStopTrackingTouch4(SeekBar p1){

    }

    private void onStopTrackingTouch1(SeekBar p1){

    }

    private void onStopTrackingTouch3(SeekBar p1){

    }

    private void onStopTrackingTouch2(SeekBar p1){

    }
    private void _$_viewAutomaticSettingEvent() {
        // With a null root, the lookups go through this activity as the context.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View rootView){ 
        ((SeekBar) findViewById(context, rootView, R.id.tdt1)).setOnSeekBarChangeListener(seekBarListener1);
        ((SeekBar) findViewById(context, rootView, R.id.tdt2)).setOnSeekBarChangeListener(seekBarListener2);
        ((SeekBar) findViewById(context, rootView, R.id.tdt3)).setOnSeekBarChangeListener(seekBarListener3);
        ((SeekBar) findViewById(context, rootView, R.id.tdt4)).setOnSeekBarChangeListener(seekBarListener4);
        // Runs only after all four listeners are attached.
        __layoutIsLoaded(context, rootView);
    }

}
