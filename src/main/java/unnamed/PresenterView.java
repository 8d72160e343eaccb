package unnamed;

public interface PresenterView {
}
