package com.tortavex.emathematician.exercise.core.stats;

import java.util.List;

/**
 * Generic repository interface
 *
 * @param <T> Entity type which should be persisted
 */
public interface Repository<T>
{

    /**
     * Return list all records.
     *
     * @return array list of Entity or empty array list (no records)
     */
    List<T> getAll();
    
    /**
     * Add new entity.
     *
     * @param object - entity to add
     * @return id of the inserted row
     */
    long save(T object);
}
