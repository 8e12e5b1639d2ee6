/*
 * Holds app-wide constants: the preference file and key names, the root folder and photo prefix
 * names, and the album limit. It also has a date formatter and a static JSON list of other apps,
 * which setAdDetail builds and replaceJson edits in place.
 */
package com.renrenix.photoalbum.kids;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationProperties {


    public static final String Album_Photo_Prefix="Photo";
	public static final String Album_Root_Directory_Name="Kids Album Maker";
	public static final int Max_Album = 10;//maximum album limit.
	public static final String AlbumPREFERENCES = "AlbumPrefs";
	/**
	 * These are key names inside the AlbumPREFERENCES file, not values. The activities read the
	 * chosen album name under this key.
	 */
	public static String CurrentSelectedAlbumName="currAlbumName";
    public static String CurrentSelectedAlbumId="currAlbumId";
	public static String albumfont="HalloweenRegular.ttf";

	/**
	 * Builds a new formatter on each call. The pattern gives a two-digit day, the month
	 * abbreviation in the default locale, and a four-digit year, joined by hyphens, in the
	 * device's time zone.
	 */
	public static String getCurrentDate(){
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}



	
	public static final String TOP_BG_COLOR = "TopBgColor";
	public static final String BOTTOM_BG_COLOR = "BottomBGColor";
	public static final String AD_URL="http://apps.example/apps/KidsAlbum_getAppDetails.php";
	public static String appname="Kids Album Maker";
	public static String developername="Sample Developer";
	public static String adCounterPref="adcounter";
    /**
     * Shared static state. It is null until setAdDetail runs.
     */
    public static JSONArray jArrayApps;
	
	/**
	 * Replaces any earlier array with a new one of six objects whose string ids run "1" to "6" in
	 * array order, each with an empty appicon. Calling it again drops any change made by
	 * replaceJson.
	 */
	public static void   setAdDetail()
    {
        jArrayApps = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("id","1");
            object.put("appname", "Wedding Frames");
            object.put("appicon", "");
            object.put("appurl","https://play.google.com/store/apps/details?id=com.renrenix.photoframe.wedding");
            jArrayApps.put(object);

            JSONObject object1 = new JSONObject();
            object1.put("id","2");
            object1.put("appname", "Romance Frames");
            object1.put("appicon", "");
            object1.put("appurl","https://play.google.com/store/apps/details?id=com.example.photoframe.romance");
            jArrayApps.put(object1);

            JSONObject object2 = new JSONObject();
            object2.put("id", "3");
            object2.put("appname", "Kids Frames");
            object2.put("appicon", "");
            object2.put("appurl","https://play.google.com/store/apps/details?id=com.photoframe.baby");
            jArrayApps.put(object2);
            JSONObject object3 = new JSONObject();

            object3.put("id", "4");
            object3.put("appname", "Wedding Album");
            object3.put("appicon", "");
            object3.put("appurl","https://play.google.com/store/apps/details?id=com.renrenix.photoalbum.wedding");
            jArrayApps.put(object3);

            JSONObject object4 = new JSONObject();
            object4.put("id", "5");
            object4.put("appname", "Magic Frames");
            object4.put("appicon", "");
            object4.put("appurl","https://play.google.com/store/apps/details?id=com.photoframe.magicframes");
            jArrayApps.put(object4);

            JSONObject object5 = new JSONObject();
            object5.put("id", "6");
            object5.put("appname", "Birthday Album");
            object5.put("appicon", "");
            object5.put("appurl","https://play.google.com/store/apps/details?id=com.renrenix.photoalbum.birthday");
            jArrayApps.put(object5);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * The index is zero-based, so the entry with id "1" sits at 0. put overwrites at that index,
     * and an index past the end pads the gap with nulls. A negative index throws JSONException,
     * which is printed and leaves the array as it was. setAdDetail must have run first, or
     * jArrayApps is null.
     */
    public static void replaceJson(JSONObject objects,int i)
    {
        try {
            jArrayApps.put(i, objects);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
	
	

}
