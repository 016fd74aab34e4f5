/*
 * Holds one banner entry; WebBannerAdapter shows its img and title.
 */
package cn.mimemex.imagequality;

public class WebBannerData{
	public int jump;
	public String img;
	public String title;
	public String link;
}
