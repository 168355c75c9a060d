/*
 * Four energy type constants, whose ordinals follow the declared order.
 */
package com.dralebex.eweexplorer.app.place;

public enum EnergyType
{
    WASSER,
    BIOGAS,
    WIND,
    GEBAEUDE
}
