/*
 * Reuses Fragment_shop unchanged and swaps only the endpoint it posts to.
 */
package com.dranorel.venus;

/**
 * The cart: Fragment_shop's list, read from the user's cart in card.php.
 */
public class Fragment_card extends Fragment_shop {
    public Fragment_card() {
        this.url = "http://shop.example/app/card.php";
    }
}
