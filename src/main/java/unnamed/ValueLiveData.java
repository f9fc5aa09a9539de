/*
 * LiveData whose postValue and setValue are overridden as public, so any holder can push values;
 * both simply delegate.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T> {

    public ValueLiveData(T value) {
        super(value);
    }

    public ValueLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
