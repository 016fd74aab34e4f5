/*
 * RecyclerView adapter for banner cards. Each row gets a card sized from the screen width, the
 * entry's title, and its img loaded by Picasso with a placeholder. An image click reports the
 * entry's list index to an optional BannerLayout listener.
 */
package cn.mimemex.imagequality;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.mimemex.bannerlayout.BannerLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Mz系列图片适配器
 */

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

	private int width;//初始化图片的宽
	private int height;//初始化图片的高
	
	private int placeholder;//占位图片

	private List<WebBannerData> urlList;//图片url列表
	
	private Context context;
	
	private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;//图片的点击事件

	public WebBannerAdapter(Context context, List<WebBannerData> urlList, DisplayMetrics dMetrics, final int placeholder) {
		this.context = context;
		this.urlList = urlList;

		// Width in dp is the screen width divided by 1.7125, and height is that width over 2.35;
		// both are turned back into pixels. For example, 1080 px at density 3 is 360 dp, giving
		// about 210.2 by 89.5 dp, so the card is 630 by 268 px.
		float width = (float) (((dMetrics.widthPixels / dMetrics.density)/ 1.7125));
		float height = (float) (((width / 2.35)));
		this.width = (int)(width * dMetrics.density);
		this.height = (int)(height * dMetrics.density);
		this.placeholder = placeholder;
	}

	//设置点击事件
	public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
		this.onBannerItemClickListener = onBannerItemClickListener;
	}

	@Override
	public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
		MzViewHolder mzViewHolder = new MzViewHolder(itemView);
		return mzViewHolder;
	}

	@Override
	public void onBindViewHolder(MzViewHolder mzholder, final int position) {
		// A null or empty list binds nothing; getItemCount reports 0 in that case anyway.
		if (urlList == null || urlList.isEmpty())
			return;
		//取模得到实际的数据位置
		final int index = position % urlList.size();
		WebBannerData data = urlList.get(index);
		String img = data.img;
		ImageView imageView = mzholder.imageView;
		CardView cardView = mzholder.itemView.findViewById(R.id.cardId);
		TextView title = mzholder.itemView.findViewById(R.id.title);
		ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
		cardParams.width = width;
		cardParams.height = height;
		cardView.setLayoutParams(cardParams);
		ViewGroup.LayoutParams titleParams = title.getLayoutParams();
		// The title band is the card height over 4.4, truncated: 268 px gives 60 px.
		titleParams.height = (int) ((height) / 4.4);
		title.setLayoutParams(titleParams);
		title.setText(data.title);
		Picasso.with(context).load(img).placeholder(placeholder).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be set after binding; a click before it is set does nothing.
				if (onBannerItemClickListener != null) {
					onBannerItemClickListener.onItemClick(index);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return urlList !=null ? urlList.size() : 0;
	}

	class MzViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;

		MzViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.image);
		}
	}
}
