/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

class ParallaxMarker {
}
