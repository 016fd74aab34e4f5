/*
 * Screen with four seek bars, tdt1 to tdt4, whose user-made changes are forwarded to
 * DialogUtil.rgbSet. onCreate inflates the layout. The no-argument _$_viewAutomaticSettingEvent
 * then calls the two-argument override, which looks up each bar, attaches its listener field and
 * finally calls __layoutIsLoaded. Each listener is an anonymous OnSeekBarChangeListener held in a
 * field, and it only forwards its three callbacks to the matching private onTdtN methods. Bars
 * tdt1 to tdt3 pass false to rgbSet and tdt4 passes true; the progress value itself is never
 * passed on.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import i.app.iActivity;

public class RGB_Color extends iActivity {

	public final RGB_Color lei = this;
	public final RGB_Color 类 = this;



    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// The layout must be set before the wiring call below, because that call looks up the bars
		// by id and invokes a method on each result.
		setContentView(R.layout.RGB_Color);
		_$_viewAutomaticSettingEvent();
	}



    // 仅在用户拖动时更新
    private void onTdt1ProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        // Changes made from code arrive with fromUser false, so setting a bar's position
        // programmatically never calls rgbSet.
        if(fromUser){
            
            DialogUtil.rgbSet(false);
        }
    }

    private void onTdt1StartTrackingTouch(SeekBar seekBar){

    }

    private void onTdt1StopTrackingTouch(SeekBar seekBar){

    }

    /**
     * Field initializers run before onCreate, so this listener already exists when the wiring step
     * attaches it.
     */
    private SeekBar.OnSeekBarChangeListener tdt1ChangeListener = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt1ProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar){onTdt1StartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar){onTdt1StopTrackingTouch(seekBar);
        }
    };

    private void onTdt2ProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        if(fromUser){
            DialogUtil.rgbSet(false);
        }
    }

    private void onTdt2StartTrackingTouch(SeekBar seekBar){

    }

    private void onTdt2StopTrackingTouch(SeekBar seekBar){

    }

    private SeekBar.OnSeekBarChangeListener tdt2ChangeListener = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt2ProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar){onTdt2StartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar){onTdt2StopTrackingTouch(seekBar);
        }
    };

    private void onTdt3ProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        if(fromUser){
            DialogUtil.rgbSet(false);
        }
    }

    private void onTdt3StartTrackingTouch(SeekBar seekBar){

    }

    private void onTdt3StopTrackingTouch(SeekBar seekBar){

    }

    private SeekBar.OnSeekBarChangeListener tdt3ChangeListener = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt3ProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar){onTdt3StartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar){onTdt3StopTrackingTouch(seekBar);
        }
    };

    private void onTdt4ProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        if(fromUser){
            // Unlike the other three bars, this one passes true to rgbSet.
            DialogUtil.rgbSet(true);
        }
    }

    private void onTdt4StartTrackingTouch(SeekBar seekBar){

    }

    private void onTdt4StopTrackingTouch(SeekBar seekBar){

    }

    private SeekBar.OnSeekBarChangeListener tdt4ChangeListener = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){onTdt4ProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar){onTdt4StartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar){onTdt4StopTrackingTouch(seekBar);
        }
    };

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    /**
     * Attaches the four listener fields to their bars. The activity passes itself and a null view,
     * and __layoutIsLoaded runs only after all four bars are wired.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        // The result is cast and used at once, so a layout without a SeekBar under this id fails
        // here rather than later.
        SeekBar tdt1 = (SeekBar)findViewById(activity,view,R.id.tdt1);
        tdt1.setOnSeekBarChangeListener(tdt1ChangeListener);
        SeekBar tdt2 = (SeekBar)findViewById(activity,view,R.id.tdt2);
        tdt2.setOnSeekBarChangeListener(tdt2ChangeListener);
        SeekBar tdt3 = (SeekBar)findViewById(activity,view,R.id.tdt3);
        tdt3.setOnSeekBarChangeListener(tdt3ChangeListener);
        SeekBar tdt4 = (SeekBar)findViewById(activity,view,R.id.tdt4);
        tdt4.setOnSeekBarChangeListener(tdt4ChangeListener);

        __layoutIsLoaded(activity,view);
    }

}
