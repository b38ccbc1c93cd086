/*
 * Common add, list, key-check, count and clear operations for DAO helpers.
 */
package helper;

import java.util.List;

public interface THDaoHelperInterface {
     <T> void addData(T bean);
     List getAllData();
     boolean hasKey(String id);
     long getTotalCount();
     void deleteAll();
}
