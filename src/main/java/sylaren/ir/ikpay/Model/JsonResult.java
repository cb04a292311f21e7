/*
 * Holds a profile as GetProfileRequest carries it in its jsonResult field: the owner's details and
 * the list of saved cards. Each is a plain field with a getter and setter and no checks.
 */
package sylaren.ir.ikpay.Model;

import java.util.ArrayList;

/**
 * The profile kept by the profile service: its saved cards and the owner's details.
 */
public class JsonResult {

    /**
     * setCards keeps the list object it is given, and getCards returns that same object, so
     * changes made through either reference show in this profile.
     */
    private ArrayList<Card> cards;
    private String birthDate;
    private String cellPhoneNumber;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * A primitive, so it reads 0 until set and is never null, unlike the other fields.
     */
    private int gender;

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
