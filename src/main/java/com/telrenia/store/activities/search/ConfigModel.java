/*
 * Data holder for a page of query results: page, query and hits, where each hit has a name, a
 * string map and a path list; Name holds one string value.
 */
package com.telrenia.store.activities.search;

import java.util.HashMap;
import java.util.List;

public class ConfigModel {

    public int page;

    public String query;

    public List<Hit> hits;

    public class Name {

        public String value;

    }

    public class Hit {

        public String name;
        public HashMap<String, String> general;
        public List<String> cdnpaths;
    }


}
