/*
 * Nine constant keys: eight opening-time keys and one named categories.
 */
package com.dralebex.eweexplorer.app.place;

public enum OpeningTimeKey
{
    openingTimeMo,
    openingTimeTu,
    openingTimeWe,
    openingTimeTh,
    openingTimeFr,
    openingTimeSa,
    openingTimeSu,
    openingTimeMoFr,
    categories
}
