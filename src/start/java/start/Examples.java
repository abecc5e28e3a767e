/*
 * Each JUnit test gets a fresh Host, starts the app at main, and, once main hands over to sabt,
 * uses sabt's activity BA as the parent of a class-module BA whose events land in Events. The
 * tests then drive one library through that BA and call host.settle after each asynchronous step,
 * so the looper, the clock and the network callbacks can finish before anything is printed or
 * read. picture first registers a user and uploads a PNG; the download and image tests need it so
 * that the pro_img URL they request points at an upload.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import appserver.AppServer;

import com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder;
import com.mellalix.shared.element.Mellalix_SharedElementTransitions;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.priledor.Mellalix_AhMaterialTabLayout;
import com.telrozo.sh.fastnet.DonloadInfo;
import com.telrozo.sh.fastnet.DownloadingRequest;
import com.telrozo.sh.fastnet.Error;
import com.telrozo.sh.fastnet.Fastnet;
import com.telrozo.sh.fastnet.PersianNetIMG;

import de.amberhome.viewpager.AHViewPager;

import ir.mellalix.download.Mellalix_MultiThreadDownload;
import ir.prisario.yas.chavooshi.actmain2;
import ir.prisario.yas.chavooshi.collapsing;
import ir.prisario.yas.chavooshi.main;
import ir.prisario.yas.chavooshi.sabt;
import ir.prisario.yas.chavooshi.smdraweritem;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import transitions.Mellalix_Explode;
import transitions.Mellalix_Fade;
import transitions.Mellalix_Slide;
import transitions.Mellalix_Transition;

/**
 * One short example for each library part the app's own screens do not use (not tests): each runs
 * inside the app's sabt screen the way a B4A caller would and prints what comes back. Run by the
 * README's examples command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Examples {
	/**
	 * Prefix of every request URL; member.php, upload.php and pro_img/ below it are what the tests
	 * and picture call.
	 */
	static final String U = "http://app-server.example/music/";
	AppServer server;
	Host host;
	BA aba, ba; // the activity's BA; a class-module BA whose events go to Events below
	ActivityWrapper act;
	@Rule
	public TestName name = new TestName();

	/** Event subs, named like a B4A module's: _<eventname>_<event>. */
	public static class Events {
		/**
		 * Prints "  event" followed by each argument after a space: p("a", 1) prints "  event a
		 * 1".
		 */
		static void p(Object... s) {
			StringBuilder b = new StringBuilder("  event");
			for (Object o : s) b.append(' ').append(o);
			System.out.println(b);
		}
		/**
		 * BA.senderHolder holds the object that raised the event, so the printed class name shows
		 * which transition fired.
		 */
		public void _tr_ontransitionstart() { p("tr_OnTransitionStart", BA.senderHolder.get().getClass().getSimpleName()); }
		public void _tr_ontransitionend() { p("tr_OnTransitionEnd", BA.senderHolder.get().getClass().getSimpleName()); }
		public void _tabs_tabselected(Mellalix_AhMaterialTabLayout.Mellalix_Tab t) { p("tabs_TabSelected", t.getText()); }
		public void _tabs_tabunselected(Mellalix_AhMaterialTabLayout.Mellalix_Tab t) { p("tabs_TabUnselected", t.getText()); }
		public void _mtd_onconnected(Object item, long total, boolean range) { p("mtd_OnConnected", item, total, range); }
		public void _mtd_onprogress(Object item, int pc, long done, long total) { p("mtd_OnProgress", item, pc + "%", done, total); }
		public void _mtd_oncompleted(Object item) { p("mtd_OnCompleted", item); }
		public void _mtd_onfailed(Object item, String e) { p("mtd_OnFailed", item, e); }
		public void _net_ongetstringoklistener(String s, String tag) { p("net_OnGetStringOkListener", tag, s); }
		public void _net_ongetstringerrorlistener(Error e, String tag) { p("net_OnGetStringErrorListener", tag, e.getErrorDetails()); }
		public void _net_onpoststringoklistener(String s, String tag) { p("net_OnPostStringOkListener", tag, s); }
		public void _net_onstringuploadok(String s, String tag) { p("net_OnStringUploadOK", tag, s); }
		public void _net_onfiledownloadstatuswaiting(DonloadInfo i) { p("net_OnFileDownloadStatusWaiting", i.getUrl()); }
		public void _net_onfiledownloadstatuscompleted(DonloadInfo i) { p("net_OnFileDownloadStatusCompleted", i.getFileName(), i.getFileSize(), "bytes"); }
		public void _net_ondetecturlfilesuccess(String url, long size) { p("net_OnDetectUrlFileSuccess", url, size); }
		public void _net_ondetecturlfilefailed(String url, String why) { p("net_OnDetectUrlFileFailed", url, why); }
		public void _img_onimgclick() { p("img_OnImgClick"); }
	}

	@Before
	public void startApp() throws Exception {
		System.out.println("== " + name.getMethodName());
		dalvik.system.CloseGuard.setEnabled(false); // the app keeps its database open all along: no reports at GC
		server = AppServer.start(0);
		server.useAsProxy();
		host = new Host();
		// The Host constructor has already reset the modules' static state. main's create starts
		// sabt and finishes itself, so after start returns, sabt is the screen shown.
		host.start(main.class);
		// Taken from sabt because main has closed by this point.
		aba = sabt.processBA.sharedProcessBA.activityBA.get();
		// Events is the event target, and loadHtSubs registers its methods, so a library
		// initialized with prefix "tr", "tabs", "mtd", "net" or "img" reaches the matching
		// _<prefix>_<event> method.
		ba = new BA(aba, new Events(), null, "examples");
		ba.loadHtSubs(Events.class);
		act = new ActivityWrapper(aba, "activity");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void transitions() {
		LabelWrapper l = label("fading");
		for (Mellalix_Transition t : new Mellalix_Transition[] {new Mellalix_Fade(), new Mellalix_Slide(), new Mellalix_Explode()}) {
			if (t instanceof Mellalix_Fade) ((Mellalix_Fade) t).Initializer2(((Mellalix_Fade) t).OUT);
			if (t instanceof Mellalix_Slide) ((Mellalix_Slide) t).Initializer2(Gravity.BOTTOM);
			if (t instanceof Mellalix_Explode) ((Mellalix_Explode) t).Initializer();
			t.setDuration(300);
			t.SetInterpolator(t.INTERPOLATOR_BOUNCE);
			t.AddListener(ba, "tr");
			System.out.println(t.getName() + ": " + t.getDuration() + " ms, interpolator " + t.getObject().getInterpolator().getClass().getSimpleName());
			TransitionManager.beginDelayedTransition(aba.vg, t.getObject());
			// Flips visibility on each pass: the first pass hides the label, the second shows it,
			// the third hides it again.
			l.setVisible(l.getObject().getVisibility() != View.VISIBLE);
			host.settle();
		}
	}

	@Test
	public void sharedElementTransitions() {
		Mellalix_SharedElementTransitions se = new Mellalix_SharedElementTransitions();
		se.Initialize(aba);
		LabelWrapper l = label("hero");
		se.SetTransitionName(l.getObject(), "hero");
		Mellalix_Slide slide = new Mellalix_Slide();
		slide.Initializer2(Gravity.END);
		se.SetExitTransition(slide);
		se.setAllowEnterTransitionOverlap(false);
		System.out.println("transition name " + se.GetTransitionName(l.getObject()) + ", exit transition " + se.getGetExitTransition().getName()
				+ ", enter overlap " + se.getAllowEnterTransitionOverlap());
		se.AddPair(l.getObject(), "hero");
		android.os.Bundle options = se.MakeSceneTransitionAnimationPair(se.getGetPairs());
		// The TreeSet sorts the bundle keys, so the printed order stays the same between runs.
		System.out.println("options " + new java.util.TreeSet<>(options.keySet()));
		// Only records the start request; the settle below opens actmain2 and returns it as the
		// top activity.
		se.StartActivity(actmain2.class, options);
		System.out.println("shown: " + host.settle().getClass().getSimpleName());
	}

	@Test
	public void tabLayoutWithViewPager() {
		AHViewPager vp = new AHViewPager();
		vp.setObject(new ViewPager(aba.context));
		vp.getObject().setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			// The added view is also the page key, which matches the identity check in
			// isViewFromObject.
			public Object instantiateItem(ViewGroup c, int i) { View v = new View(c.getContext()); c.addView(v); return v; }
			public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
			public CharSequence getPageTitle(int i) { return "Page " + (i + 1); }
		});
		Mellalix_AhMaterialTabLayout tabs = new Mellalix_AhMaterialTabLayout();
		// The tabs take their titles from the adapter, giving "Page 1" to "Page 3".
		tabs.Initialize(ba, vp, "tabs");
		act.AddView(tabs.getObject(), 0, 0, act.getWidth(), 150);
		act.AddView(vp.getObject(), 0, 150, act.getWidth(), 600);
		host.settle();
		System.out.println(tabs.getTabCount() + " tabs: " + tabs.GetTabAt(0).getText() + ", " + tabs.GetTabAt(1).getText() + ", " + tabs.GetTabAt(2).getText());
		// Moves the pager first, then selects tab 1, so the printed lines show how the pager and
		// the tabs follow each other.
		vp.getObject().setCurrentItem(2);
		host.settle();
		tabs.GetTabAt(1).Select();
		host.settle();
		System.out.println("pager at page " + vp.getObject().getCurrentItem() + ", selected tab " + tabs.GetTabAt(1).getIsSelected());
	}

	@Test
	public void multiThreadDownload() throws Exception {
		// picture runs first, so this URL names a file the user has uploaded.
		String url = U + "pro_img/" + picture();
		Mellalix_MultiThreadDownload d = new Mellalix_MultiThreadDownload();
		d.Initialize(ba, "mtd");
		// Read before downloading, so the printed size comes from the server and not from the
		// saved copy.
		int size = d.GetFileSize(url);
		System.out.println("connected " + d.getConnectedToInternet() + ", " + d.GetFileNameFromUrl(url) + " is " + d.LongConverter(size));
		File dir = aba.context.getFilesDir();
		d.Download("item1", "copy.png", url, "t1", dir.getPath());
		// none.png is never uploaded by picture.
		d.Download("item2", "none.png", U + "pro_img/none.png", "t2", dir.getPath());
		host.settle();
		System.out.println("copy.png: " + new File(dir, "copy.png").length() + " bytes");
	}

	@Test
	public void persianFastNetworkGet() {
		// Both requests share this instance and its cookie manager; the second one targets
		// missing.php.
		Fastnet net = new Fastnet().initialize(ba, "net").WithCookieManager();
		net.Build();
		net.BuildGetQuery(U + "member.php", "get_member").addParametrs("stypee", "login").executRequesAsString();
		host.settle();
		net.BuildGetQuery(U + "missing.php", "get_missing").executRequesAsString();
		host.settle();
	}

	@Test
	public void persianFastNetworkDownload() throws Exception {
		String url = U + "pro_img/" + picture();
		Fastnet net = new Fastnet().initialize(ba, "net");
		net.Build();
		File dir = new File(aba.context.getFilesDir(), "downloads");
		DownloadingRequest dl = net.buildDownloadQuery(dir.getPath(), 2, 1, false, 5000);
		// Detect, download and detect again, each followed by settle, because their callbacks
		// arrive through the looper.
		dl.detectUrlDownload(url);
		host.settle();
		dl.startDonload(url);
		host.settle();
		dl.detectUrlDownload(U + "pro_img/none.png");
		host.settle();
		// The saved name is the URL's last path segment, as File.getName reads it, so it is the
		// uploaded file's name.
		System.out.println("saved " + new File(dir, new File(url).getName()).length() + " bytes, info status " + dl.getDownloadInfo(url).getmStatus());
	}

	@Test
	public void persianNetImg() throws Exception {
		String url = U + "pro_img/" + picture();
		PersianNetIMG img = new PersianNetIMG();
		img.initialize(ba, "img");
		act.AddView(img.getView(), 0, 0, 300, 300);
		img.setImageUrl(url);
		host.settle();
		// Assumes that, after settle, the view is an ImageView showing a BitmapDrawable; otherwise
		// these casts throw.
		Bitmap b = ((BitmapDrawable) ((ImageView) img.getView()).getDrawable()).getBitmap();
		System.out.println("image shown: " + b.getWidth() + "x" + b.getHeight());
		// Clicking the view is what raises img_OnImgClick.
		img.getView().performClick();
	}

	@Test
	public void progressViews() throws Exception {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(aba, "p");
		act.AddView(p.getObject(), 0, 0, act.getWidth(), act.getHeight());
		p.setColor(0xffffffff);
		p.setElevation(100);
		calranix.circleProgressMasterWrapper circle = new calranix.circleProgressMasterWrapper();
		circle.Initialize(aba, "circle");
		p.AddView(circle.getObject(), 20, 20, 300, 300);
		circle.setMax(200);
		circle.setProgress(50);
		calranix.donutProgressMasterWrapper donut = new calranix.donutProgressMasterWrapper();
		donut.Initialize(aba, "donut");
		p.AddView(donut.getObject(), 340, 20, 300, 300);
		donut.setMax(90);
		donut.setProgress(45);
		donut.setInnerBottomText("done");
		calranix.arcProgressMasterWrapper arc = new calranix.arcProgressMasterWrapper();
		arc.Initialize(aba, "arc");
		p.AddView(arc.getObject(), 20, 340, 300, 300);
		arc.setMax(60);
		arc.setProgress(30);
		arc.setBottomText("MB");
		arc.setFinishedStrokeColor(0xffff5722);
		arc.setTextColor(0xff000000);
		valdeto.arcProgressMasterWrapper arc2 = new valdeto.arcProgressMasterWrapper();
		arc2.Initialize(aba, "arc2");
		p.AddView(arc2.getObject(), 340, 340, 300, 300);
		// Moves the second arc from 340 to 360.
		arc2.setLeft(360);
		System.out.println("donut " + donut.getProgress() + "/" + donut.getMax() + " '" + donut.getInnerBottomText() + "', arc " + arc.getProgress() + "/"
				+ arc.getMax() + " " + arc.getBottomText() + " over " + arc.getArcAngle() + " degrees, second arc at left " + arc2.getLeft());
		// settle returns the activity on top, whose window is then drawn to the PNG.
		Host.screenshot(host.settle(), new File("target/progress.png"));
		System.out.println("drawn to target/progress.png");
	}

	@Test
	public void smdraweritem() throws Exception {
		MSMaterialDrawerBuilder mdb = new MSMaterialDrawerBuilder();
		smdraweritem items = new smdraweritem();
		items._initialize(aba, mdb);
		items._addsectiondraweritem("Menu", true, null);
		items._addprimarydraweritem("Home", null, null, "2", true, 1, "start page", null);
		items._addsecondarydraweritem("About", null, null, "", true, 2, null);
		// The drawer is built on sabt's current instance, and each item is printed by its class
		// and name.
		for (IDrawerItem i : mdb.getObject().withActivity(sabt.mostCurrent).build().getDrawerItems())
			System.out.println(i.getClass().getSimpleName() + " " + ((Nameable) i).getName());
	}

	@Test
	public void collapsing() throws Exception {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(aba, "p");
		act.AddView(p.getObject(), 0, 0, act.getWidth(), act.getHeight());
		collapsing c = new collapsing();
		c._initialize(aba, p);
		// The app bar and the collapsing part both get 400 px before anything is added to the top
		// panel.
		c._setappbarlayoutheight(400);
		c._setcollapsingheight(400);
		LabelWrapper l = new LabelWrapper();
		l.Initialize(aba, "l");
		l.setText("top");
		c._gettoppanel().AddView(l.getObject(), 0, 0, 300, 100);
		host.settle();
		System.out.println("top panel " + c._gettoppanel().getObject().getClass().getSimpleName() + " " + c._gettoppanel().getObject().getHeight()
				+ " px high; pager panel in " + c._getviewpagerpanel().getObject().getParent().getClass().getSimpleName()
				+ "; tab panel in " + c._gettabpanel().getObject().getParent().getClass().getSimpleName());
		// _getdrawable looks the drawable up by its resource name.
		System.out.println("drawable: " + c._getdrawable("abc_ic_star_black_16dp").getObject().getBitmap().getWidth() + " px wide");
	}

	/**
	 * Every label added this way sits at 0,0 in a 300×100 box and uses event name "l".
	 */
	private LabelWrapper label(String text) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(aba, "l");
		l.setText(text);
		act.AddView(l.getObject(), 0, 0, 300, 100);
		return l;
	}

	/** Registers a user and uploads a picture for it through the library's own POST and upload calls; returns its name. */
	private String picture() throws Exception {
		// A 64×48 single-colour bitmap saved as face.png in the files directory; PNG is lossless,
		// so the quality argument has no effect.
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff009688);
		File f = new File(aba.context.getFilesDir(), "face.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		Fastnet net = new Fastnet().initialize(ba, "net");
		net.Build();
		// Registers the user first and calls settle before uploading, so the account exists when
		// upload.php receives user_name "ex".
		net.BuildPostQuery(U + "member.php", "register").addParametrs("user", "ex").addParametrs("pass", "1").addParametrs("mail", "ex@example.com")
				.addParametrs("name", "Ex").addParametrs("family", "Ample").addParametrs("serialme", "ex1").executRequestAsString();
		host.settle();
		net.BuildUploadQuery(U + "upload.php", "upload").addMultipartParameter("user_name", "ex").addMultipartFile("fileToUpload", f.getPath())
				.startUploadAsString();
		host.settle();
		// Returns "face.png", which callers append to the pro_img/ URL.
		return f.getName();
	}
}
