// Stand-in for de.amberhome's AHViewPager (a support ViewPager), written from its callers.
package de.amberhome.viewpager;

import android.support.v4.view.ViewPager;

import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<ViewPager> {
}
