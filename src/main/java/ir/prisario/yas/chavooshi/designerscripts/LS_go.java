/*
 * Places each named registration and login view at a fixed fraction of the given width and height.
 * For every view, left and top come from one fraction, and width and height are an end fraction
 * minus the start fraction, truncated to int after the subtraction. All views use the same width
 * and height, whatever view contains them. Each name must be in the map, or the lookup returns
 * null and the call throws.
 */
package ir.prisario.yas.chavooshi.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_go {
	
	public LS_go() {
		
	}
	/**
	 * With width 1000 and height 800, reg_panel gets left 20, width 980 - 20 = 960, top 72 and
	 * height 640 - 72 = 568.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Sets the library's scale rate to 0.3 before any view is placed.
		LayoutBuilder.setScaleRate(0.300);
			views.get("reg_panel").vw.setLeft((int)(0.02d*width));
			views.get("reg_panel").vw.setWidth((int)((0.98d*width)-(0.02d*width)));
			views.get("reg_panel").vw.setTop((int)(0.09d*height));
			views.get("reg_panel").vw.setHeight((int)((0.8d*height)-(0.09d*height)));
			// The five registration fields stack in rows 0.085 of the height tall, with a 0.01 gap
			// between them, running from 0.05 down to 0.515.
			views.get("reg_name").vw.setLeft((int)(0.01d*width));
			views.get("reg_name").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("reg_name").vw.setTop((int)(0.05d*height));
			views.get("reg_name").vw.setHeight((int)((0.135d*height)-(0.05d*height)));
			views.get("reg_family").vw.setLeft((int)(0.01d*width));
			views.get("reg_family").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("reg_family").vw.setTop((int)(0.145d*height));
			views.get("reg_family").vw.setHeight((int)((0.23d*height)-(0.145d*height)));
			views.get("reg_mail").vw.setLeft((int)(0.01d*width));
			views.get("reg_mail").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("reg_mail").vw.setTop((int)(0.24d*height));
			views.get("reg_mail").vw.setHeight((int)((0.325d*height)-(0.24d*height)));
			views.get("reg_user").vw.setLeft((int)(0.01d*width));
			views.get("reg_user").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("reg_user").vw.setTop((int)(0.335d*height));
			views.get("reg_user").vw.setHeight((int)((0.42d*height)-(0.335d*height)));
			views.get("reg_pass").vw.setLeft((int)(0.01d*width));
			views.get("reg_pass").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("reg_pass").vw.setTop((int)(0.43d*height));
			views.get("reg_pass").vw.setHeight((int)((0.515d*height)-(0.43d*height)));
			// reg_send and login_panel_visabel share the row from 0.535 to 0.62. They split at
			// 0.4775 and 0.4825, so a 0.005 gap parts them.
			views.get("reg_send").vw.setLeft((int)(0.4825d*width));
			views.get("reg_send").vw.setWidth((int)((0.95d*width)-(0.4825d*width)));
			views.get("reg_send").vw.setTop((int)(0.535d*height));
			views.get("reg_send").vw.setHeight((int)((0.62d*height)-(0.535d*height)));
			views.get("login_panel_visabel").vw.setLeft((int)(0.01d*width));
			views.get("login_panel_visabel").vw.setWidth((int)((0.4775d*width)-(0.01d*width)));
			views.get("login_panel_visabel").vw.setTop((int)(0.535d*height));
			views.get("login_panel_visabel").vw.setHeight((int)((0.62d*height)-(0.535d*height)));
			views.get("login_panel").vw.setLeft((int)(0.02d*width));
			views.get("login_panel").vw.setWidth((int)((0.98d*width)-(0.02d*width)));
			views.get("login_panel").vw.setTop((int)(0.22d*height));
			views.get("login_panel").vw.setHeight((int)((0.7d*height)-(0.22d*height)));
			views.get("login_user").vw.setLeft((int)(0.01d*width));
			views.get("login_user").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("login_user").vw.setTop((int)(0.05d*height));
			views.get("login_user").vw.setHeight((int)((0.135d*height)-(0.05d*height)));
			views.get("login_pass").vw.setLeft((int)(0.01d*width));
			views.get("login_pass").vw.setWidth((int)((0.95d*width)-(0.01d*width)));
			views.get("login_pass").vw.setTop((int)(0.145d*height));
			views.get("login_pass").vw.setHeight((int)((0.23d*height)-(0.145d*height)));
			// login_send and reg_panel_visabel below share the row from 0.31 to 0.395, split at
			// the same points as the registration buttons.
			views.get("login_send").vw.setLeft((int)(0.4825d*width));
			views.get("login_send").vw.setWidth((int)((0.95d*width)-(0.4825d*width)));
			views.get("login_send").vw.setTop((int)(0.31d*height));
			views.get("login_send").vw.setHeight((int)((0.395d*height)-(0.31d*height)));
			// show_pass sits between the password field and the login buttons, from 0.24 to 0.29
			// of the height.
			views.get("show_pass").vw.setLeft((int)(0.01d*width));
			views.get("show_pass").vw.setWidth((int)((0.32d*width)-(0.01d*width)));
			views.get("show_pass").vw.setTop((int)(0.24d*height));
			views.get("show_pass").vw.setHeight((int)((0.29d*height)-(0.24d*height)));
			views.get("reg_panel_visabel").vw.setLeft((int)(0.01d*width));
			views.get("reg_panel_visabel").vw.setWidth((int)((0.4775d*width)-(0.01d*width)));
			views.get("reg_panel_visabel").vw.setTop((int)(0.31d*height));
			views.get("reg_panel_visabel").vw.setHeight((int)((0.395d*height)-(0.31d*height)));
			
	}

}
