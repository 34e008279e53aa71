package com.brilador.starterpackappfree;

import java.io.File;
import java.util.Comparator;

/**
 * This comparator takes two files and defines a comparison based on their last modified date, newest first.
 *
 * @see java.util.Comparator
 */
class LastModifiedComparator implements Comparator{
    final LoadFilesTask task;
    
    LastModifiedComparator(LoadFilesTask loadTask){
        this.task = loadTask;
    }
    
    @Override
    public int compare(Object o1, Object o2){
        // Compares the values instead of subtracting two longs, since the difference can overflow
        // an int. Equal times return 0, so Arrays.sort keeps their listed order.
        if(((File) o1).lastModified() > ((File) o2).lastModified()){
            return -1;
        }else if(((File) o1).lastModified() < ((File) o2).lastModified()){
            return 1;
        }else{
            return 0;
        }
    }
}
