package bean;

import java.io.Serializable;

/**
 * Entity mapped to table "SIGN_PROCESS" (greenDAO generator style); also the element type of
 * AllItemInfo's SignProcess list, so the field names are the JSON keys.
 */
public class SignProcess implements Serializable {
    private Long id;
    private String ID;
    private String Name;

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

    public SignProcess(Long id, String ID, String Name) {
        this.id = id;
        this.ID = ID;
        this.Name = Name;
    }

    public SignProcess() {
    }
}
