/*
 * Activity with four SeekBars, tdt1 to tdt4, whose user drags call DialogUtil.hsvSet. onCreate
 * sets the layout and then attaches one listener field to each bar. Each listener forwards
 * onProgressChanged, onStartTrackingTouch and onStopTrackingTouch to numbered private methods.
 * Only changes with fromUser true reach DialogUtil, so setProgress calls made in code do not
 * trigger it. The fourth bar passes true to hsvSet and the other three pass false; the tracking
 * hooks have empty bodies.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import i.app.iActivity;

public class HSV_Color extends iActivity {
    /**
     * lei and 类 both hold this same instance.
     */
    public final HSV_Color lei = this;
    public final HSV_Color 类 = this;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.HSV_Color);
        // Runs after setContentView, because the four bar lookups need the inflated layout.
        _$_viewAutomaticSettingEvent();
    }

    /**
     * Handler for bar tdt4; it is the only one of the four that passes true to hsvSet.
     */
    private void onProgressChanged4(SeekBar seekBar, int progress, boolean fromUser){
        if (fromUser){
            DialogUtil.hsvSet(true);
        }
    }

    /**
     * The seekBar and progress arguments go unused; only fromUser decides whether hsvSet is
     * called, so the value of the bar is not passed along.
     */
    private void onProgressChanged2(SeekBar seekBar, int progress, boolean fromUser){
        if (fromUser){
            DialogUtil.hsvSet(false);
        }
    }

    private void onProgressChanged3(SeekBar seekBar, int progress, boolean fromUser){
        if (fromUser){
            DialogUtil.hsvSet(false);
        }
    }

    private void onProgressChanged1(SeekBar seekBar, int progress, boolean fromUser){
        if (fromUser){
            DialogUtil.hsvSet(false);
        }
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so all four
     * listeners are non-null by the time they are attached.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener1 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgressChanged1(seekBar, progress, fromUser);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onStartTrackingTouch1(seekBar);
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onStopTrackingTouch1(seekBar);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener2 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgressChanged2(seekBar, progress, fromUser);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onStartTrackingTouch2(seekBar);
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onStopTrackingTouch2(seekBar);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener3 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgressChanged3(seekBar, progress, fromUser);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onStartTrackingTouch3(seekBar);
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onStopTrackingTouch3(seekBar);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener4 = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgressChanged4(seekBar, progress, fromUser);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onStartTrackingTouch4(seekBar);
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onStopTrackingTouch4(seekBar);
        }
    };

    /**
     * The start and stop tracking hooks have empty bodies, so touch start and release have no
     * effect; only progress changes matter.
     */
    private void onStartTrackingTouch4(SeekBar seekBar){

    }

    private void onStartTrackingTouch1(SeekBar seekBar){

    }

    private void onStartTrackingTouch3(SeekBar seekBar){

    }

    private void onStartTrackingTouch2(SeekBar seekBar){

    }

    private void onStopTrackingTouch4(SeekBar seekBar){

    }

    private void onStopTrackingTouch1(SeekBar seekBar){

    }

    private void onStopTrackingTouch3(SeekBar seekBar){

    }

    private void onStopTrackingTouch2(SeekBar seekBar){

    }
    /**
     * Calls the two-argument form with this activity and a null rootView.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View rootView){ 
        ((SeekBar) findViewById(context, rootView, R.id.tdt1)).setOnSeekBarChangeListener(seekBarListener1);
        ((SeekBar) findViewById(context, rootView, R.id.tdt2)).setOnSeekBarChangeListener(seekBarListener2);
        ((SeekBar) findViewById(context, rootView, R.id.tdt3)).setOnSeekBarChangeListener(seekBarListener3);
        ((SeekBar) findViewById(context, rootView, R.id.tdt4)).setOnSeekBarChangeListener(seekBarListener4);
        // Runs only after all four listeners are attached, so anything done in this hook sees a
        // fully wired layout.
        __layoutIsLoaded(context, rootView);
    }

}
