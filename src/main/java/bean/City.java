package bean;

import java.io.Serializable;

/**
 * Entity mapped to table "CITY" (greenDAO generator style); also the element type of
 * AllItemInfo's City list, so the field names are the JSON keys.
 */
public class City implements Serializable {
    private Long id;
    private String ID;
    private String Name;
    private String Code;

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public City(Long id, String ID, String Name, String Code) {
        this.id = id;
        this.ID = ID;
        this.Name = Name;
        this.Code = Code;
    }

    public City() {
    }
}
