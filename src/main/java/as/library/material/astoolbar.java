/*
 * Builds a material-style toolbar from B4A panels and relays its user events to a host object. The
 * caller runs _initialize with the host and three layout flags, then _seettoolbar to place the
 * title and the collapsed search panel, then any of _addmenu, _addbtn and _addmenubtn to attach
 * icon buttons whose positions depend on the same flags. Touches, timer ticks and popup-menu
 * clicks arrive as B4A events on the methods named after each view's event prefix, and each is
 * passed on by sub name to _mi through CallSubDelayed or CallSubNew. The _anim timer widens the
 * search panel until it reaches _actsize, and the _longclick timer tells long presses on the menu
 * button from short ones.
 */
package as.library.material;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class astoolbar
    extends anywheresoftware.b4a.B4AClass.ImplB4AClass
    implements BA.SubDelegator {

  /**
   * Sub-name-to-method table filled by reflection for the first instance, then shared statically
   * with every later instance through the BA constructor.
   */
  private static HashMap<String, Method> htSubs;

  public Common __c = null;

  public anywheresoftware.b4a.objects.PanelWrapper _toolbar1 = null;

  public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
  public anywheresoftware.b4a.phone.Phone _sdk = null;
  public anywheresoftware.b4a.objects.PanelWrapper _btn1 = null;
  public anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
  public anywheresoftware.b4a.objects.LabelWrapper _name = null;
  /**
   * Read only while _seettoolbar runs, so it must be assigned before that call for the title label
   * to show it.
   */
  public String _title = "";
  public anywheresoftware.b4a.objects.PanelWrapper _searchview = null;
  public anywheresoftware.b4a.objects.Timer _anim = null;
  public anywheresoftware.b4a.objects.Timer _longclick = null;
  public anywheresoftware.b4a.objects.ButtonWrapper _btn2 = null;
  public anywheresoftware.b4a.objects.ButtonWrapper _btn3 = null;
  public de.amberhome.objects.appcompat.ACEditTextWrapper _search = null;
  public anywheresoftware.b4a.objects.PanelWrapper _btn4 = null;
  public anywheresoftware.b4a.objects.ImageViewWrapper _img2 = null;
  /**
   * Set by _longclick_tick when the menu opened during the current press, so the following
   * touch-up on btn5 does not open it a second time; cleared on each touch-down.
   */
  public boolean _bln = false;
  public com.rootsoft.rspopupmenu.RSPopupMenu _menu = null;
  public anywheresoftware.b4a.objects.PanelWrapper _btn5 = null;
  public anywheresoftware.b4a.objects.PanelWrapper _btn6 = null;
  public anywheresoftware.b4a.objects.ImageViewWrapper _img3 = null;
  /**
   * Host object that receives every relayed event by sub name; stored by _initialize.
   */
  public Object _mi = null;
  /**
   * Layout flags from _initialize: _blno1 reserves the left slot used by _addmenu, _blno2 a slot
   * used by _addbtn, and _blno3 makes _seettoolbar shorten the title by one action-bar height on
   * the right, where _addmenubtn puts its button.
   */
  public boolean _blno1 = false;
  public boolean _blno2 = false;
  public boolean _blno3 = false;
  /**
   * Menu labels handed to _addmenu; item ids equal list positions, which is how
   * _menu_menuitemclick finds the text of a clicked item.
   */
  public anywheresoftware.b4a.objects.collections.List _limenu = null;
  /**
   * Target width in pixels for the search-opening animation; it stays 0 unless the caller assigns
   * it, and with 0 the first _anim tick finishes at once.
   */
  public int _actsize = 0;

  // Creates this class's BA on first use, then runs the globals initializer.
  private void innerInitialize(BA _ba) throws Exception {
    // The BA is created only on the first call; later calls go straight to class_globals, which
    // replaces every view and timer with fresh wrappers.
    if (this.ba == null) {
      this.ba = new BA(_ba, this, htSubs, "as.library.material.astoolbar");
      if (htSubs == null) {
        this.ba.loadHtSubs(this.getClass());
        htSubs = this.ba.htSubs;
      }
      // In a shell-mode runtime the CREATE event is raised instead and class_globals is not run
      // here.
      if (BA.isShellModeRuntimeCheck(this.ba)) {
        this.ba.raiseEvent2(null, true, "CREATE", true, "as.library.material.astoolbar", this.ba);
        return;
      }
    }
    this.ba.raiseEvent2(null, true, "class_globals", false);
  }

  /**
   * Runs from innerInitialize on each _initialize call; the new wrappers are not yet initialized,
   * so views and timers become usable only after their Initialize calls in _initialize,
   * _seettoolbar and the add methods.
   */
  public String _class_globals() throws Exception {

    _toolbar1 = new anywheresoftware.b4a.objects.PanelWrapper();
    _ac = new de.amberhome.objects.appcompat.AppCompatBase();
    _sdk = new anywheresoftware.b4a.phone.Phone();
    _btn1 = new anywheresoftware.b4a.objects.PanelWrapper();
    _img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
    _name = new anywheresoftware.b4a.objects.LabelWrapper();
    _title = "";
    _searchview = new anywheresoftware.b4a.objects.PanelWrapper();
    _anim = new anywheresoftware.b4a.objects.Timer();
    _longclick = new anywheresoftware.b4a.objects.Timer();
    _btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
    _btn3 = new anywheresoftware.b4a.objects.ButtonWrapper();
    _search = new de.amberhome.objects.appcompat.ACEditTextWrapper();
    _btn4 = new anywheresoftware.b4a.objects.PanelWrapper();
    _img2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
    _bln = false;
    _menu = new com.rootsoft.rspopupmenu.RSPopupMenu();
    _btn5 = new anywheresoftware.b4a.objects.PanelWrapper();
    _btn6 = new anywheresoftware.b4a.objects.PanelWrapper();
    _img3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
    _mi = new Object();
    _blno1 = false;
    _blno2 = false;
    _blno3 = false;
    _limenu = new anywheresoftware.b4a.objects.collections.List();
    _actsize = 0;
    return "";
  }

  /**
   * Adds a 48dip touch button holding a centred 24dip icon; a release starts the search animation.
   * It sits at 48dip when _blno1 and _blno2 are both set and at 0 when only _blno2 is set; with
   * _blno2 false it is not attached to the toolbar.
   */
  public String _addbtn(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ic)
      throws Exception {
    _btn4.Initialize(ba, "btn4");
    _img2.Initialize(ba, "img2");
    if (_blno1 == __c.True && _blno2 == __c.True) {
      _toolbar1.AddView((android.view.View)(_btn4.getObject()), __c.DipToCurrent(48),
                        (int)(0), __c.DipToCurrent(48),
                        __c.DipToCurrent(48));
    }
    if (_blno2 == __c.True && _blno1 == __c.False) {
      _toolbar1.AddView((android.view.View)(_btn4.getObject()), (int)(0), (int)(0),
                        __c.DipToCurrent(48),
                        __c.DipToCurrent(48));
    }
    // Centres the 48dip button vertically in the bar: with a 56 px action bar at density 1, top =
    // 28 - 24 = 4.
    _btn4.setTop((int)(_ac.GetMaterialActionBarHeight(ba) / (double)2
                           - __c.DipToCurrent(48) / (double)2));
    _btn4.setColor(__c.Colors.Transparent);
    _btn4.AddView((android.view.View)(_img2.getObject()), (int)(0), (int)(0), __c.DipToCurrent(24),
                  __c.DipToCurrent(24));
    // Centres the 24dip icon inside the 48dip button: 24 - 12 = 12 px on each axis at density 1.
    _img2.setLeft((int)(_btn4.getWidth() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img2.setTop((int)(_btn4.getHeight() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img2.setGravity(__c.Gravity.FILL);
    _img2.SetBackgroundImage((android.graphics.Bitmap)(_ic.getObject()));
    return "";
  }

  /**
   * Adds the popup-menu button at x 0 whenever _blno1 is set, as both branches give the same
   * frame; without _blno1 btn5 is not attached. The popup is anchored to the btn6 strip inside it
   * and gets one item per entry of _li.
   */
  public String _addmenu(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ic,
                         anywheresoftware.b4a.objects.collections.List _li)
      throws Exception {
    int _i = 0;
    _btn5.Initialize(ba, "btn5");
    _btn6.Initialize(ba, "btn6");
    _img3.Initialize(ba, "img3");
    if (_blno1 == __c.True && _blno2 == __c.True) {
      _toolbar1.AddView((android.view.View)(_btn5.getObject()), (int)(0), (int)(0),
                        __c.DipToCurrent(48),
                        __c.DipToCurrent(48));
    }
    if (_blno1 == __c.True && _blno2 == __c.False) {
      _toolbar1.AddView((android.view.View)(_btn5.getObject()), (int)(0), (int)(0),
                        __c.DipToCurrent(48),
                        __c.DipToCurrent(48));
    }
    // btn6 is a thin anchor strip for the popup menu
    _btn5.AddView((android.view.View)(_btn6.getObject()), __c.DipToCurrent(3), (int)(0), __c.DipToCurrent(48),
                  __c.DipToCurrent(3));
    _btn5.setTop((int)(_ac.GetMaterialActionBarHeight(ba) / (double)2
                           - __c.DipToCurrent(48) / (double)2));
    _btn6.setColor(__c.Colors.Transparent);
    _btn5.setColor(__c.Colors.Transparent);
    _btn5.AddView((android.view.View)(_img3.getObject()), (int)(0), (int)(0), __c.DipToCurrent(24),
                  __c.DipToCurrent(24));
    _img3.setLeft((int)(_btn5.getWidth() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img3.setTop((int)(_btn5.getHeight() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img3.setGravity(__c.Gravity.FILL);
    _img3.SetBackgroundImage((android.graphics.Bitmap)(_ic.getObject()));
    // Anchors the popup to btn6 by wrapping its view as a ConcreteViewWrapper; the "menu" prefix
    // routes its events to _menu_dismiss and _menu_menuitemclick.
    _menu.Initialize(ba, "menu",
                     (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
                         new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn6.getObject())));
    // Keeps the caller's List wrapper, so later changes the caller makes to it alter the text
    // _menu_menuitemclick reports.
    _limenu = _li;
    {
      final int step18 = 1;
      // For three labels the limit is 2, so items 0, 1 and 2 are added with id and order equal to
      // the index; an empty list gives a limit of -1 and adds no items.
      final int limit18 = (int)(_limenu.getSize() - 1);
      _i = (int)(0);
      for (; (step18 > 0 && _i <= limit18)
               || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))) {
        _menu.AddMenuItem(_i, _i,
                          BA.ObjectToString(_limenu.Get(_i)));
      }
    };
    return "";
  }

  /**
   * Adds a 48dip button at the right edge, with its left at 100%x minus 48dip, e.g. 360 - 48 = 312
   * on a 360 px wide screen at density 1. It is placed the same way whatever the flags, and
   * touches reach _btn1_touch through the btn1 prefix.
   */
  public String _addmenubtn(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ic)
      throws Exception {
    _btn1.Initialize(ba, "btn1");
    _img1.Initialize(ba, "img1");
    _toolbar1
        .AddView((android.view.View)(_btn1.getObject()),
                 (int)(__c.PerXToCurrent((float)(100), ba) - __c.DipToCurrent(48)), (int)(0), __c.DipToCurrent(48),
                 __c.DipToCurrent(48));
    _btn1.setTop((int)(_ac.GetMaterialActionBarHeight(ba) / (double)2
                           - __c.DipToCurrent(48) / (double)2));
    _btn1.setColor(__c.Colors.Transparent);
    _btn1.AddView((android.view.View)(_img1.getObject()), (int)(0), (int)(0), __c.DipToCurrent(24),
                  __c.DipToCurrent(24));
    _img1.setLeft((int)(_btn1.getWidth() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img1.setTop((int)(_btn1.getHeight() / (double)2 - __c.DipToCurrent(24) / (double)2));
    _img1.setGravity(__c.Gravity.FILL);
    _img1.SetBackgroundImage((android.graphics.Bitmap)(_ic.getObject()));
    return "";
  }

  /**
   * The timer is disabled first and fires again only if this tick re-enables it. With _actsize and
   * 100%x both 1000 px, each step adds 60 px, so the width goes 0, 60, ... 1020 after 17 steps and
   * the 18th tick calls finopen on the host.
   */
  public String _anim_tick() throws Exception {
    _anim.setEnabled(__c.False);
    if (_searchview.getWidth() >= _actsize) {
      // CallSubNew runs finopen on the host directly instead of queueing it as the other relays
      // do.
      __c.CallSubNew(ba, _mi, "finopen");
      _anim.setEnabled(__c.False);
    } else {
      // widen the search panel step by step
      _searchview.setWidth((int)(_searchview.getWidth() + __c.PerXToCurrent((float)(6), ba)));
      _anim.setEnabled(__c.True);
    };
    return "";
  }

  /**
   * Shows a white overlay with alpha 120 while pressed and clears it on release; only the release
   * relays btn_click to the host, after the current event finishes.
   */
  public String _btn1_touch(int _action, float _x, float _y) throws Exception {
    if (_action == _btn1.TOUCH_ACTION_DOWN) {
      _btn1.setColor(__c.Colors.ARGB(120, (int)(255), (int)(255), (int)(255)));
    }
    if (_action == _btn1.TOUCH_ACTION_UP) {
      _btn1.setColor(__c.Colors.ARGB(0, (int)(0), (int)(0), (int)(0)));
      __c.CallSubDelayed(ba, _mi, "btn_click");
    }
    return "";
  }

  /**
   * Sends the current search text to the host's searchbtn_click; _search_enterpressed sends the
   * same event from the keyboard.
   */
  public String _btn2_click() throws Exception {
    __c.CallSubDelayed2(ba, _mi, "searchbtn_click", (Object)(_search.getText()));
    return "";
  }

  /**
   * Collapses the search panel to width 0, stops any running animation and clears the text before
   * telling the host through hide_Click.
   */
  public String _btn3_click() throws Exception {
    _searchview.setWidth((int)(0));
    _anim.setEnabled(__c.False);
    _search.setText((Object)(""));
    __c.CallSubDelayed(ba, _mi, "hide_Click");
    return "";
  }

  /**
   * Same highlight as btn1; the release sets _anim to a 1 ms interval and starts it, so the search
   * panel grows from its current width.
   */
  public String _btn4_touch(int _action, float _x, float _y) throws Exception {
    if (_action == _btn4.TOUCH_ACTION_DOWN) {
      _btn4.setColor(__c.Colors.ARGB(120, (int)(255), (int)(255), (int)(255)));
    }
    if (_action == _btn4.TOUCH_ACTION_UP) {
      _btn4.setColor(__c.Colors.ARGB(0, (int)(0), (int)(0), (int)(0)));
      _anim.Initialize(ba, "anim", (long)(1));
      _anim.setEnabled(__c.True);
    }
    return "";
  }

  /**
   * Touch-down starts the 1000 ms _longclick timer and clears _bln; touch-up stops the timer. A
   * press shorter than the interval leaves _bln false, so the menu opens here with menu_btn_click;
   * a longer one was handled by _longclick_tick.
   */
  public String _btn5_touch(int _action, float _x, float _y) throws Exception {
    if (_action == _btn5.TOUCH_ACTION_DOWN) {
      _btn5.setColor(__c.Colors.ARGB(120, (int)(255), (int)(255), (int)(255)));
      _longclick.setEnabled(__c.True);
      _bln = __c.False;
    }

    if (_action == _btn5.TOUCH_ACTION_UP) {
      _btn5.setColor(__c.Colors.ARGB(0, (int)(0), (int)(0), (int)(0)));
      _longclick.setEnabled(__c.False);
      // only a short press opens the menu here; a long press was already handled by longclick_tick
      if (_bln == __c.False) {
        _menu.Dismiss();
        _menu.Show();
        __c.CallSubDelayed(ba, _mi, "menu_btn_click");
      }

    }
    return "";
  }

  /**
   * Stops both timers, collapses the search panel and clears its text without notifying the host,
   * unlike _btn3_click.
   */
  public String _closeapp() throws Exception {
    _anim.setEnabled(__c.False);
    _longclick.setEnabled(__c.False);
    _searchview.setWidth((int)(0));
    _anim.setEnabled(__c.False);
    _search.setText((Object)(""));
    return "";
  }

  /**
   * Must run before the other methods: innerInitialize builds the BA and recreates all wrappers,
   * then the toolbar panel and the 1000 ms long-press timer are initialized and the host and
   * layout flags are stored. _limenu stays an empty list until _addmenu replaces it.
   */
  public String _initialize(BA _ba, Object _mi1, boolean _blno11, boolean _blno22,
                            boolean _blno33) throws Exception {
    innerInitialize(_ba);
    _toolbar1.Initialize(ba, "toolbar1");
    _longclick.Initialize(ba, "longclick", (long)(1000));
    _mi = _mi1;
    _blno1 = _blno11;
    _blno2 = _blno22;
    _blno3 = _blno33;
    _limenu.Initialize();
    return "";
  }

  public boolean _isinitialized() throws Exception {
    return false;
  }

  /**
   * Fires when btn5 is held for the full 1000 ms; stopping the timer makes it fire once per press,
   * and setting _bln keeps the later release from showing the menu again.
   */
  public String _longclick_tick() throws Exception {
    _longclick.setEnabled(__c.False);
    _menu.Show();
    _bln = __c.True;
    __c.CallSubDelayed(ba, _mi, "menu_btn_longclick");
    return "";
  }

  public String _menu_dismiss() throws Exception {
    __c.CallSubDelayed(ba, _mi, "menu_hide");
    return "";
  }

  /**
   * The index is the item id given in _addmenu, which equals the list position, so
   * _limenu.Get(index) yields the clicked label; both go to the host's menu_item_click.
   */
  public boolean _menu_menuitemclick(int _index) throws Exception {
    __c.CallSubDelayed3(ba, _mi, "menu_item_click",
                        (Object)(_index), _limenu.Get(_index));
    return __c.False;
  }

  /**
   * Starts the search-opening animation from code, the same way a btn4 release does.
   */
  public String _open_search() throws Exception {
    _anim.Initialize(ba, "anim", (long)(1));
    _anim.setEnabled(__c.True);
    return "";
  }

  public String _search_enterpressed() throws Exception {
    __c.CallSubDelayed2(ba, _mi, "searchbtn_click", (Object)(_search.getText()));
    return "";
  }

  /**
   * Relays the old and new text to the host's search_textchange on every edit.
   */
  public String _search_textchanged(String _old, String _new) throws Exception {
    __c.CallSubDelayed3(ba, _mi, "search_textchange", (Object)(_old),
                        (Object)(_new));
    return "";
  }

  public String _searchview_touch(int _action, float _x, float _y) throws Exception {
    return "";
  }

  /**
   * Spans the full screen width at action-bar height and builds the search panel; call after
   * _initialize and after setting _title. The top is the status bar height only when _statusbar is
   * true on SDK 19 or later, otherwise 0; e.g. _statusbar true on SDK 18 skips the first branch
   * and the later SDK check sets 0.
   */
  public String _seettoolbar(boolean _statusbar,
                             anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _closeic,
                             anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _searchic)
      throws Exception {
    _toolbar1.setLeft((int)(0));
    _toolbar1.setWidth(__c.PerXToCurrent((float)(100), ba));
    if (_statusbar == __c.True) {
      if (_sdk.getSdkVersion() >= 19) {
        _toolbar1.setTop(_ac.GetStatusBarHeight(ba));
      }
    }
    if (_statusbar == __c.False) {
      _toolbar1.setTop((int)(0));
    }
    if (_sdk.getSdkVersion() < 19) {
      _toolbar1.setTop((int)(0));
    }
    _toolbar1.setHeight(_ac.GetMaterialActionBarHeight(ba));
    _searchview.Initialize(ba, "searchview");
    _name.Initialize(ba, "name");
    _name.setText((Object)(_title));
    // place the title label depending on which buttons are shown
    if (_blno1 == __c.True && _blno2 == __c.True && _blno3 == __c.True) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()),
                   (int)(__c.DipToCurrent(48) + __c.DipToCurrent(48)), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - _ac.GetMaterialActionBarHeight(ba) - __c.DipToCurrent(98)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.True && _blno2 == __c.True && _blno3 == __c.False) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()),
                   (int)(__c.DipToCurrent(48) + __c.DipToCurrent(48)), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - __c.DipToCurrent(98)), _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.True && _blno2 == __c.False && _blno3 == __c.True) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()), __c.DipToCurrent(48),
                   (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - _ac.GetMaterialActionBarHeight(ba) - __c.DipToCurrent(48)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.True && _blno2 == __c.False && _blno3 == __c.False) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()), __c.DipToCurrent(48),
                   (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - __c.DipToCurrent(48)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.False && _blno2 == __c.True && _blno3 == __c.True) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()),
                   __c.DipToCurrent(48), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - _ac.GetMaterialActionBarHeight(ba) - __c.DipToCurrent(48)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.False && _blno2 == __c.True && _blno3 == __c.False) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()),
                   __c.DipToCurrent(48), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - __c.DipToCurrent(48)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.False && _blno2 == __c.False && _blno3 == __c.True) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()), (int)(0), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba) - _ac.GetMaterialActionBarHeight(ba)),
                   _ac.GetMaterialActionBarHeight(ba));
    }
    if (_blno1 == __c.False && _blno2 == __c.False && _blno3 == __c.False) {
      _toolbar1
          .AddView((android.view.View)(_name.getObject()), (int)(0), (int)(0),
                   (int)(__c.PerXToCurrent((float)(100), ba)), _ac.GetMaterialActionBarHeight(ba));
    }
    // the search panel starts collapsed (width 0)
    _toolbar1
        .AddView((android.view.View)(_searchview.getObject()), (int)(0), (int)(0),
                 (int)(0), _ac.GetMaterialActionBarHeight(ba));
    _name.setTextColor(__c.Colors.White);
    _name.setGravity(__c.Gravity.CENTER_VERTICAL);
    _searchview.setColor(__c.Colors.White);
    _name.setTextSize((float)(20));
    _btn2.Initialize(ba, "btn2");
    _btn3.Initialize(ba, "btn3");
    _search.Initialize(ba, "search");
    _searchview.AddView((android.view.View)(_btn2.getObject()), __c.DipToCurrent(12),
                        (int)(0), __c.DipToCurrent(24), __c.DipToCurrent(24));
    // Centres btn2 vertically in the panel: with a 56 px panel and a 24 px button, top = 28 - 12 =
    // 16.
    _btn2.setTop((int)(_searchview.getHeight() / (double)2 - _btn2.getHeight() / (double)2));
    // btn3 sits 12dip in from the right edge once the panel is full width: at density 1 on a 360
    // px screen, left = 360 - 24 - 12 = 324.
    _searchview.AddView((android.view.View)(_btn3.getObject()),
                        (int)(__c.PerXToCurrent((float)(100), ba) - __c.DipToCurrent(24) - __c.DipToCurrent(12)), (int)(0), __c.DipToCurrent(24),
                        __c.DipToCurrent(24));
    _btn3.setTop((int)(_searchview.getHeight() / (double)2 - _btn3.getHeight() / (double)2));
    // The edit field fills the gap from 48dip to 12dip short of btn3: 324 - 48 - 12 = 264 px wide
    // in the example above.
    _searchview.AddView((android.view.View)(_search.getObject()), __c.DipToCurrent(48),
                        (int)(0),
                        (int)(_btn3.getLeft() - __c.DipToCurrent(48) - __c.DipToCurrent(12)),
                        _ac.GetMaterialActionBarHeight(ba));
    _btn2.SetBackgroundImage((android.graphics.Bitmap)(_searchic.getObject()));
    _btn2.setGravity(__c.Gravity.FILL);
    _btn3.SetBackgroundImage((android.graphics.Bitmap)(_closeic.getObject()));
    _btn3.setGravity(__c.Gravity.FILL);
    _search.setHintColor(__c.Colors.RGB(0, 150, 136));
    _search.setHint("\u062c\u0633\u062a\u062c\u0648...");
    _search.setColor(__c.Colors.White);
    _search.setTextColor(__c.Colors.RGB(0, 150, 136));
    _search.setGravity(__c.Gravity.CENTER_VERTICAL);
    _search.setTextSize((float)(18));
    // Single-line input with a forced Done button lets the keyboard's action key raise the enter
    // event handled by _search_enterpressed.
    _search.setSingleLine(__c.True);
    _search.setForceDoneButton(__c.True);
    return "";
  }

  /**
   * Returns the root panel for the caller to place, since nothing here adds _toolbar1 to a parent.
   */
  public anywheresoftware.b4a.objects.PanelWrapper _toolbar() throws Exception {
    return _toolbar1;
  }

  /**
   * Records the sender and returns SubNotFound, so the BA falls back to the reflected methods in
   * htSubs to run the event sub.
   */
  @Override
  public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
    BA.senderHolder.set(_sender);
    return BA.SubDelegator.SubNotFound;
  }
}
