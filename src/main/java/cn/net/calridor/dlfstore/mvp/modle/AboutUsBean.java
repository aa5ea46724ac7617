/*
 * Holds the about-us page content as six strings: an image, a weixin value, a phone number, body
 * text, a company name and footer text. The class has only getters and setters and no logic, so
 * every field stays null until it is set.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class AboutUsBean {
	private String img;
	private String weixin;
	private String phone;
	private String ourcontent;
	private String company;
	private String foot;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOurcontent() {
		return ourcontent;
	}

	public void setOurcontent(String ourcontent) {
		this.ourcontent = ourcontent;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getFoot() {
		return foot;
	}

	public void setFoot(String foot) {
		this.foot = foot;
	}
}
