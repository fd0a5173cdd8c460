/*
 * Holds the backend endpoint addresses as string constants, each made by joining one shared base
 * address with an action name, plus one public static mutable list of AdPhoto objects that any
 * class can read or change.
 */
package app.core;

import app.model.AdPhoto;

import java.util.ArrayList;

public class ApiConstants {

    /**
     * Both parts are literals, so each field is a compile-time constant that callers can use in
     * switch labels or other constant expressions.
     */
    public static final String USER_LOGIN = "http://backend.example/OLXAnimalAPI/" + "usergmaillogin";
    public static final String CATEGORY_LIST = "http://backend.example/OLXAnimalAPI/" + "categorylist";
    public static final String SUBCATEGORY_LIST = "http://backend.example/OLXAnimalAPI/" + "subcategorylist";
    public static final String ALL_POST_LIST = "http://backend.example/OLXAnimalAPI/" + "allpostlist";
    public static final String USER_PROFILE_DETAILS = "http://backend.example/OLXAnimalAPI/" + "usersprofiledetails";
    public static final String UPDATE_PROFILE_DETAILS = "http://backend.example/OLXAnimalAPI/" + "updateprofiledetails";
    public static final String SEND_OTP = "http://backend.example/OLXAnimalAPI/" + "sendotp";

    /**
     * Unlike the constants around it, this list is neither final nor copied, starts empty, and
     * keeps its contents as long as the class stays loaded, so every caller sees the same items.
     */
    public static ArrayList<AdPhoto> itemList = new ArrayList<>();
    public static final String MY_POST_LIST = "http://backend.example/OLXAnimalAPI/" + "mypostlist";
    public static final String UPDATE_MOBILE_NUMBER = "http://backend.example/OLXAnimalAPI/" + "updatemobilenumber";
    public static final String INSERT_POST = "http://backend.example/OLXAnimalAPI/" + "insertpost";
    public static final String POST_DETAILS = "http://backend.example/OLXAnimalAPI/" + "postdetails";
    public static final String ADD_FAVORITE_POST = "http://backend.example/OLXAnimalAPI/" + "addfavoritepost";
    public static final String FAVORITE_DETAILS = "http://backend.example/OLXAnimalAPI/" + "favoritedetails";
    public static final String REMOVE_FAVORITE_POST = "http://backend.example/OLXAnimalAPI/" + "removedfavoritepost";
    public static final String UPDATE_POST_DETAILS = "http://backend.example/OLXAnimalAPI/" + "updatepostdetails";
    public static final String POST_IMAGES = "http://backend.example/OLXAnimalAPI/" + "postimages";
    public static final String DELETE_POST = "http://backend.example/OLXAnimalAPI/" + "deletepost";
    public static final String AD_COUNT = "http://backend.example/OLXAnimalAPI/" + "adcount";

}
