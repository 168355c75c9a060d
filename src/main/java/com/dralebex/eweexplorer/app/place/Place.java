package com.dralebex.eweexplorer.app.place;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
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

    String name;

    String description;

    String address;

    /** Latitude position. */
    float latitude = -1;

    /** Longitude position. */
    float longitude = -1;

    /** identify as active or inactive place */
    boolean active = true;

    String phone;

    String email;

    String remark;

    /**
     * featured place
     */
    boolean featured;

    /**
     * logo of place
     */
    String logo;

    /**
     * place address street
     */
    String street;

    /**
     * place address city
     */
    String city;

    /**
     * place rating
     */
    private float rating;

    /**
     * likes
     */
    int likes;

    /**
     * views
     */
    int views;

    /**
     * amount of reviews
     */
    int reviewCount;

    /**
     * amount of photos
     */
    int photos;

    /**
     * Neither read nor written by the methods in this class.
     */
    int sortOrder;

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
     * has place already been persisted in db ?
     */
    boolean saved;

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
     * marks the place as saved, sets the timestamp and stores it in db
     *
     * @param ctx
     * @return
     */
    public int persistWithTimestamp( Context ctx, long pTimestamp )
    {
        // The saved flag and the timestamp are set before the store call, so the stored row and
        // the object carry them even if the update fails.
        this.saved = true;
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

        for( Iterator iterator = this.images.iterator(); iterator.hasNext(); )
        {
            PlaceImage type = (PlaceImage) iterator.next();

            if( type.getSource().equals( source ) )
                result.add( type );
        }
        return result;
    }

    public void setRating( float rating )
    {
        this.rating = rating;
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

    public void setActive( boolean active )
    {
        this.active = active;
    }

    public String getName()
    {
        // The literal text "null" is treated like a missing value, so the caller always gets a
        // non-null string.
        return this.name != null && !this.name.equals( "null" ) ? this.name : "";
    }

    /**
     * stores the place in db
     *
     * @param ctx
     */
    public void persist( Context ctx )
    {
        // Unlike persistWithTimestamp, this leaves saved and timestamp as they are and ignores the
        // store's return value.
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

    public boolean isSaved()
    {
        return this.saved;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getDescription()
    {
        return this.description != null && !this.description.equals( "null" ) ? this.description : "";
    }

    public String getAddress()
    {
        return this.address;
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

    public String getPhone()
    {
        return this.phone;
    }

    public String getEmail()
    {
        return this.email;
    }

    public String getRemark()
    {
        return this.remark != null && !this.remark.equals( "null" ) ? this.remark : "";
    }

    public String getLogo()
    {
        return this.logo;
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

        for( Iterator iterator = this.tags.iterator(); iterator.hasNext(); )
        {
            PlaceTag type = (PlaceTag) iterator.next();

            // Each tag's row id is compared against the FuelType ids, so tag ids and fuel ids
            // share one range of numbers.
            if( type.getRowId() == FuelType.GAS.getId() )
            {
                return FuelType.GAS;
            }
            if( type.getRowId() == FuelType.POWER.getId() )
            {
                return FuelType.POWER;
            }
        }

        return null;
    }

    public String getStreet()
    {
        return this.street;
    }

    public String getCity()
    {
        return this.city;
    }

    public float getRating()
    {
        return this.rating;
    }

    public int getLikes()
    {
        return this.likes;
    }

    public int getViews()
    {
        return this.views;
    }

    public int getReviewCount()
    {
        return this.reviewCount;
    }

    public int getPhotos()
    {
        return this.photos;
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
        for( Iterator iterator = this.images.iterator(); iterator.hasNext(); )
        {
            PlaceImage type = (PlaceImage) iterator.next();

            if( type.getSource().equals( CategoryType.URL ) )
            {
                hasUrl = true;
                break;
            }
        }
        return hasUrl;
    }
}
