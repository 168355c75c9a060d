/*
 * A final class with no fields, constructors or methods declared, so it holds no state.
 */
package com.dralebex.eweexplorer.app;

public final class EmptyHolder {
}
