// Stand-in for the editing API's UseCaseModelEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IExtend;
import com.change_vision.jude.api.inf.model.IExtentionPoint;
import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;

public interface UseCaseModelEditor {
    IClass createActor(IPackage pkg, String name) throws InvalidEditingException;

    IUseCase createUseCase(IPackage pkg, String name) throws InvalidEditingException;

    IExtentionPoint createExtensionPoint(IUseCase useCase, String name) throws InvalidEditingException;

    IExtend createExtend(IUseCase source, IUseCase target, String name) throws InvalidEditingException;

    IInclude createInclude(IUseCase source, IUseCase target, String name) throws InvalidEditingException;
}
