package unnamed;

public interface PresenterConfig {
}
