// Stand-in for MaximusSoft's MSMaterialDrawer builder wrapper: holds a materialdrawer 2.9.8 Drawer builder, written from its callers.
package com.maximussoft.msmaterialdrawer;

import com.mikepenz.materialdrawer.Drawer;

import anywheresoftware.b4a.AbsObjectWrapper;

public class MSMaterialDrawerBuilder extends AbsObjectWrapper<Drawer> {
	public MSMaterialDrawerBuilder() {
		setObject(new Drawer());
	}
}
