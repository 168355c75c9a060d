package com.dralebex.eweexplorer.app.place;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A point of interest read from the database. The image, tag and property lists are filled only
 * through their setters, so methods that iterate them need those setters called first.
 */
public class Place
{
    /**
     * row id in DB, default value is -1
     */
    long rowId = -1;

    /**
     * timestamp, default value is -1
     */
    long timestamp = -1;

    /**
     * Set through setPlaceType(int), which maps any id with no matching PlaceType to UNKOWN.
     */
    private PlaceType placeType;

    String addressAppendix;

    String city;

    String description;

    /** Latitude position. */
    float latitude = -1;

    /** Longitude position. */
    float longitude = -1;

    /** marked as new when the place or one of its rows is imported */
    boolean isNew = true;

    String mail;

    String name;

    String phone;

    /**
     * identify as active or inactive place
     */
    boolean active;

    /**
     * place address street
     */
    String street;

    /**
     * website of the place
     */
    String website;

    /**
     * place address zip code
     */
    String zip;

    /**
     * distance in metres from the last location fix
     */
    private float distance;

    /**
     * drawable of the map marker
     */
    int markerIcon;

    /**
     * drawable of the badge once checked in
     */
    int activeBadge;

    /**
     * drawable of the badge before the check-in
     */
    int inactiveBadge;

    /**
     * drawable of the badge in the side menu
     */
    int menuBadge;

    /**
     * version attached to the place
     */
    int version;

    /**
     * place tags
     */
    private List<PlaceTag> tags;

    /**
     * place additional attributes
     */
    private List<PlaceProperty> properties;

    /**
     * images of the place, can have various sources
     */
    private List<PlaceImage> images;

    /**
     * thumbnail of the place
     */
    private Bitmap thumbnail;

    /**
     * has the user checked in at the place?
     */
    boolean checkedIn;

    /**
     * removes this place from the db
     *
     * @param ctx
     * @return
     */
    public int delete( Context ctx )
    {
        // Returns whatever PlaceStore.deletePlace returns; the list entries for images, tags and
        // properties are not deleted here.
        return PlaceStore.deletePlace( ctx, this );
    }

    /**
     * marks the place as checked in, sets the timestamp and stores it in db
     *
     * @param ctx
     * @return
     */
    public int persistWithTimestamp( Context ctx, long pTimestamp )
    {
        // The checked-in flag and the timestamp are set before the store call, so the stored row
        // and the object carry them even if the update fails.
        this.checkedIn = true;
        this.timestamp = pTimestamp;

        return PlaceStore.updateCheckin( ctx, this );
    }

    public long getRowId()
    {
        return this.rowId;
    }

    /**
     * Returns a new list holding only the images whose source equals the argument. Fails if images
     * was never set or if any image has a null source.
     */
    public List<PlaceImage> getImagesByType( CategoryType source )
    {
        List<PlaceImage> result = new ArrayList<>();

        for( PlaceImage image : this.images )
        {
            if( image.getSource().equals( source ) )
                result.add( image );
        }
        return result;
    }

    public void setDistance( float distance )
    {
        this.distance = distance;
    }

    /**
     * Does a linear search over PlaceType.values(). An unknown id falls back to UNKOWN and never
     * leaves placeType null.
     */
    public void setPlaceType( int id )
    {
        boolean found = false;

        for( PlaceType type : PlaceType.values() )
        {
            if( type.getId() == id )
            {
                found = true;
                this.placeType = type;
                break;
            }
        }
        if( !found )
            this.placeType = PlaceType.UNKOWN;
    }

    public void setThumbnail( Bitmap thumbnail )
    {
        this.thumbnail = thumbnail;
    }

    public void setTags( List<PlaceTag> tags )
    {
        this.tags = tags;
    }

    public void setNew( boolean isNew )
    {
        this.isNew = isNew;
    }

    public String getAddressAppendix()
    {
        // The literal text "null" is treated like a missing value, so the caller always gets a
        // non-null string.
        return this.addressAppendix != null && !this.addressAppendix.equals( "null" ) ? this.addressAppendix : "";
    }

    /**
     * stores the place in db
     *
     * @param ctx
     */
    public void persist( Context ctx )
    {
        // Unlike persistWithTimestamp, this leaves checkedIn and timestamp as they are and ignores
        // the store's return value.
        PlaceStore.updateCheckin( ctx, this );
    }

    public void setProperties( List<PlaceProperty> properties )
    {
        this.properties = properties;
    }

    /**
     * The parameter name is reused from setProperties; it holds PlaceImage items.
     */
    public void setImages( List<PlaceImage> properties )
    {
        this.images = properties;
    }

    public boolean isCheckedIn()
    {
        return this.checkedIn;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getCity()
    {
        return this.city != null && !this.city.equals( "null" ) ? this.city : "";
    }

    public String getDescription()
    {
        return this.description;
    }

    /**
     * Returns the latitude position.
     *
     * @return the latitude
     */
    public float getLatitude()
    {
        return this.latitude;
    }

    /**
     * Returns the longitude position.
     *
     * @return the longitude
     */
    public float getLongitude()
    {
        return this.longitude;
    }

    public String getMail()
    {
        return this.mail;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPhone()
    {
        return this.phone != null && !this.phone.equals( "null" ) ? this.phone : "";
    }

    public String getStreet()
    {
        return this.street;
    }

    public PlaceType getPlaceType()
    {
        return this.placeType;
    }

    /**
     * Throws IllegalArgumentException unless the place is a FUELSTATION. Returns the first tag
     * whose row id matches the GAS or POWER id, or null if none matches. The tags must have been
     * set first.
     */
    public FuelType getFuelType()
    {

        if( !this.placeType.equals( PlaceType.FUELSTATION ) )
            throw new IllegalArgumentException( "Place type is '" + this.placeType + "' but must be '" + PlaceType.FUELSTATION + "'." );

        for( PlaceTag tag : this.tags )
        {
            // Each tag's row id is compared against the FuelType ids, so tag ids and fuel ids
            // share one range of numbers.
            if( tag.getRowId() == FuelType.GAS.getId() )
            {
                return FuelType.GAS;
            }
            if( tag.getRowId() == FuelType.POWER.getId() )
            {
                return FuelType.POWER;
            }
        }

        return null;
    }

    public String getWebsite()
    {
        return this.website;
    }

    public String getZip()
    {
        return this.zip;
    }

    public float getDistance()
    {
        return this.distance;
    }

    public int getMarkerIcon()
    {
        return this.markerIcon;
    }

    public int getActiveBadge()
    {
        return this.activeBadge;
    }

    public int getInactiveBadge()
    {
        return this.inactiveBadge;
    }

    public int getMenuBadge()
    {
        return this.menuBadge;
    }

    public Bitmap getThumbnail()
    {
        return thumbnail;
    }

    public List<PlaceTag> getTags()
    {
        return tags;
    }

    public List<PlaceProperty> getProperties()
    {
        return properties;
    }

    public List<PlaceImage> getImages()
    {
        return images;
    }

    /**
     * has image source type an url ?
     *
     * @return
     */
    public boolean hasUrlImage()
    {
        boolean hasUrl = false;
        for( PlaceImage image : this.images )
        {
            if( image.getSource().equals( CategoryType.URL ) )
            {
                hasUrl = true;
                break;
            }
        }
        return hasUrl;
    }
}
