package com.dranorel.venus;

import android.support.v4.app.Fragment;

/**
 * News: the titles from lists.php in Fragment_listcatparent's list; a tapped one opens Fragment_page.
 */
public class Fragment_lists extends Fragment_listcatparent {
    public Fragment_lists() {
        this.url = "http://shop.example/app/lists.php";
        this.jsonname = "listjson";
        this.namekey = "title";
    }

    @Override
    Fragment next() {
        return new Fragment_page();
    }
}
