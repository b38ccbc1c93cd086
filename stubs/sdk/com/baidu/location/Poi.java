// Stand-in for the Baidu location SDK (com.baidu.location), written here from the app's calls.
package com.baidu.location;

/** A point of interest near a fix. */
public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
