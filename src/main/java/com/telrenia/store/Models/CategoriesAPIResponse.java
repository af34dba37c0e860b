/*
 * Holds a category tree response. OUTPUT.DATA lists top-level CATEGORY entries, each with Arabic
 * and English titles, a parent id, a depth level and an IMAGE. CHILDREN holds CHILD nodes, which
 * nest further through their own CHILDREN lists.
 */
package com.telrenia.store.Models;

import java.util.ArrayList;

public class CategoriesAPIResponse {
    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;


    public class URI {
        public String SOURCE;
        public String PARSED;
    }

    public class OUTPUT {
        public ArrayList<CATEGORY> DATA;
    }

    /**
     * Static, unlike the other nested classes, so it can be created without an enclosing response.
     * Its isSelected field is mutable selection state kept next to the image.
     */
    public static class IMAGE {
        public String medium;

        public IMAGE(String medium, boolean isSelected) {
            this.medium = medium;
            this.isSelected = isSelected;
        }

        public boolean isSelected;
    }


    /**
     * Only top-level categories carry an IMAGE. CHILD has no image field.
     */
    public class CATEGORY {
        public String KEY;
        public String DEPTH_LEVEL;
        public String TITLE_AR;
        public String PARENT_ID;
        public ArrayList<CHILD> CHILDREN;
        public IMAGE IMAGE;
        public String TITLE_EN;
        public String VALUE;

    }

    public class STATUS {
        public int CODE;
        public String MESSAGE;
    }

    /**
     * Recursive: a node with a null or empty CHILDREN list ends its branch.
     */
    public class CHILD {
        public String KEY;
        public String DEPTH_LEVEL;
        public String TITLE_AR;
        public String PARENT_ID;
        public ArrayList<CHILD> CHILDREN;
        public String TITLE_EN;
        public String VALUE;
    }

    public class API {
        public String CURRENCY;
        public String VERSION;
        public String MIN_APP_VER;
        public String MIN_APP_VERSION;
        public CategoriesAPIResponse.URI URI;
        public String FORMAT;
        public String LANG;
        public String CURRENCY_SYM;
    }


}
