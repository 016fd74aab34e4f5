/*
 * Activity whose card kp1, when clicked, takes an index from sj.lb(_view).lbcfwz() and reads that
 * drawable from WindowManage.drawableList. It stores the index in WindowManage.imageIndex and
 * passes the drawable to WindowManage.showSightView, and also to WindowManage.sightView while
 * WindowManage.sightIsShow holds.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import i.app.iActivity;

public class ToggleSightStyle_List extends iActivity {

	public final ToggleSightStyle_List lei = this;
	public final ToggleSightStyle_List 类 = this;




    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.ToggleSightStyle_List);
		_$_viewAutomaticSettingEvent();
	}



    /**
     * Called at the end of the two-argument wiring method, so the click listener is attached
     * before the card is sized.
     */
    @Override
    public void __layoutIsLoaded(Activity activity, View view) {
        // 卡片宽度为屏幕宽度的五分之一减去12dp
        st.kp(view,R.id.kp1)
                .g(xt.pm().k / 5 - sj.zh(12).dpzpx());
    }
    
    private void onKp1Click(View _view){
        int index = sj.lb(_view).lbcfwz();
        Drawable drawable = WindowManage.drawableList.get(index);
        WindowManage.imageIndex = index;
        WindowManage.showSightView.tx(drawable);
        // sightView is updated only while sightIsShow is true; the index and showSightView change
        // either way.
        if(WindowManage.sightIsShow){
            WindowManage.sightView.tx(drawable);
        }
    }

    private View.OnClickListener kp1ClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){onKp1Click(v);
        }
    };

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        CardView kp1 = (CardView)findViewById(activity,view,R.id.kp1);
        kp1.setOnClickListener(kp1ClickListener);

        __layoutIsLoaded(activity,view);
    }

}
